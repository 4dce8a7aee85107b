/*
 * Computes elevation-dependent surface colors from theme values: enable flag, overlay color, tint
 * color, surface color and display density. An elevation in pixels is converted to dp and mapped
 * to an overlay alpha on a logarithmic curve. The overlay, plus a faint tint, is then blended into
 * an opaque copy of the background, and the background's original alpha is restored.
 * overlayIfEnabled blends only when the provider is enabled and the background matches the surface
 * color.
 */
package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import attrs.AttributeReader;
import colors.ColorBlender;
import res.ThemeAttrs;

public class ElevationOverlayProvider {
	private final float density;
	private final int overlayColor;
	private final int tintColor;
	private final int surfaceColor;
	private final boolean enabled;

	/**
	 * 255 × 0.02 = 5.1, which rounds to an alpha of 5.
	 */
	private static final int MIN_TINT_ALPHA = (int) Math.round(255 * 0.02);

	public ElevationOverlayProvider(Context context) {
		this(
				AttributeReader.readBoolean(context, ThemeAttrs.elevationOverlayEnabled, false),
				ColorBlender.resolveColor(context, ThemeAttrs.elevationOverlayColor, 0),
				ColorBlender.resolveColor(context, ThemeAttrs.elevationOverlayTintColor, 0),
				ColorBlender.resolveColor(context, ThemeAttrs.surfaceColor, 0),
				context.getResources().getDisplayMetrics().density);
	}

	public ElevationOverlayProvider(
			boolean enabled,
			int overlayColor,
			int tintColor,
			int surfaceColor,
			float density) {
		this.enabled = enabled;
		this.overlayColor = overlayColor;
		this.tintColor = tintColor;
		this.surfaceColor = surfaceColor;
		this.density = density;
	}

	private boolean isSurfaceColor(int backgroundColor) {
		// The background is forced opaque before comparing, so translucent versions of the surface
		// color still count as surface.
		return ColorUtils.setAlphaComponent(backgroundColor, 255) == surfaceColor;
	}

	public float calculateOverlayAlpha(float elevation) {
		// Non-positive density or elevation yields no overlay; this also avoids dividing by zero.
		if (density <= 0 || elevation <= 0) {
			return 0;
		}

		float elevationDp = elevation / density;
		// Example: 8 px at density 2 gives 4 dp, then 4.5 × ln(5) + 2 ≈ 9.24, so the alpha is
		// about 0.092. The cap at 1 is reached only at very large elevations.
		float alphaValue = 4.5f * (float) Math.log1p(elevationDp) + 2f;
		return Math.min(alphaValue / 100, 1f);
	}

	public int blendOverlay(int backgroundColor, float elevation) {
		float overlayAlphaFraction = calculateOverlayAlpha(elevation);
		int backgroundAlpha = Color.alpha(backgroundColor);

		// The original alpha is saved above so it can be reapplied after blending on an opaque
		// color.
		backgroundColor = ColorUtils.setAlphaComponent(backgroundColor, 255);
		int colorWithOverlay = ColorBlender.blendWithAlpha(backgroundColor, overlayColor, overlayAlphaFraction);
		// The tint is added only when some overlay applies and a non-transparent tint color is
		// configured.
		if (overlayAlphaFraction > 0.0f && tintColor != Color.TRANSPARENT) {
			colorWithOverlay = ColorBlender.blend(
					colorWithOverlay, ColorUtils.setAlphaComponent(tintColor, MIN_TINT_ALPHA));
		}

		return ColorUtils.setAlphaComponent(colorWithOverlay, backgroundAlpha);
	}

	public int overlayIfEnabled(int backgroundColor, float elevation) {
		if (enabled && isSurfaceColor(backgroundColor)) {
			return blendOverlay(backgroundColor, elevation);
		} else {
			return backgroundColor;
		}
	}

	public int overlaySurface(float elevation) {
		return overlayIfEnabled(surfaceColor, elevation);
	}

	public boolean isEnabled() {
		return enabled;
	}
}
