/*
 * Keeps the images list and the preview views in step: addImage appends to both, and a tap on a
 * preview removes that ImageInfo and its view together. Each preview is inserted just before the
 * add button, which therefore stays the last child. The limit is checked on a tap and again in
 * addImage.
 */
package ru.evnovel.guestapp.ui.view.feedback;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.redmadrobot.evnovel.model.app.feedback.ImageInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ru.platius.mobile.R;

/**
 * The feedback screen's row of attached pictures: a preview of each picture added, then an add button. A tap on the
 * button asks for one more picture through the add listener, or, once the row holds {@link #MAX_IMAGES}, tells the
 * size observer instead. A tap on a preview removes that picture.
 */
public class ImagePreviewPickerView extends LinearLayout {

    public static final int MAX_IMAGES = 3;

    private final List<ImageInfo> images = new ArrayList<>();
    private final Button addButton;
    private Function0<Unit> addClickListener;
    private Function0<Unit> sizeImagesObserver;

    public ImagePreviewPickerView(Context context) {
        this(context, null);
    }

    public ImagePreviewPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        addButton = new Button(context);
        addButton.setText(R.string.feedback_add_photo);
        addButton.setOnClickListener(v -> onAddClicked());
        addView(addButton);
    }

    private void onAddClicked() {
        // At the limit the add listener is not called; a null listener or observer does nothing.
        if (images.size() >= MAX_IMAGES) {
            if (sizeImagesObserver != null) sizeImagesObserver.invoke();
        } else if (addClickListener != null) {
            addClickListener.invoke();
        }
    }

    public void addImage(ImageInfo image) {
        // A caller adding without a tap is held to the limit too: a fourth image is dropped, and
        // only the observer is told.
        if (images.size() >= MAX_IMAGES) {
            if (sizeImagesObserver != null) sizeImagesObserver.invoke();
            return;
        }
        images.add(image);
        int size = getResources().getDimensionPixelSize(R.dimen.feedback_preview_size);
        ImageView preview = new ImageView(getContext());
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        preview.setImageBitmap(BitmapFactory.decodeFile(image.getPath()));
        preview.setOnClickListener(v -> {
            images.remove(image);
            removeView(v);
        });
        LayoutParams params = new LayoutParams(size, size);
        // The gap after each preview is an eighth of its side, so an 80 px preview gets a 10 px
        // end margin.
        params.setMarginEnd(size / 8);
        // Inserting at childCount - 1 puts the preview before the button: with two previews and
        // the button, the index is 2 and the button moves to 3.
        addView(preview, getChildCount() - 1, params);
    }

    /** The pictures attached, in the order they were added. */
    public List<ImageInfo> getImagesPaths() {
        // A copy wrapped as unmodifiable, so later adds and removes do not show in a list already
        // returned.
        return Collections.unmodifiableList(new ArrayList<>(images));
    }

    public Function0<Unit> getAddClickListener() {
        return addClickListener;
    }

    public void setAddClickListener(Function0<Unit> listener) {
        addClickListener = listener;
    }

    public Function0<Unit> getSizeImagesObserver() {
        return sizeImagesObserver;
    }

    public void setSizeImagesObserver(Function0<Unit> observer) {
        sizeImagesObserver = observer;
    }
}
