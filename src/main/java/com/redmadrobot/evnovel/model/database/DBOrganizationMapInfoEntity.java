/*
 * Maps an organization's map entry (id, name, address, logo image URL, supported features, source,
 * latitude and longitude) onto a requery entity that can also be passed between Android components
 * as a Parcelable. Every getter and setter goes through a per-instance EntityProxy, keyed by the
 * static attribute constants. The static block builds each attribute from a field accessor and a
 * PropertyState accessor, then assembles $TYPE from all eight. Static fields initialise in textual
 * order, so $TYPE must exist before PARCELER is built from it, and the parceler then drives both
 * writeToParcel and CREATOR.
 */
package com.redmadrobot.evnovel.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import io.requery.android.EntityParceler;
import io.requery.meta.AttributeBuilder;
import io.requery.meta.NumericAttributeDelegate;
import io.requery.meta.StringAttributeDelegate;
import io.requery.meta.Type;
import io.requery.meta.TypeBuilder;
import io.requery.proxy.DoubleProperty;
import io.requery.proxy.EntityProxy;
import io.requery.proxy.Property;
import io.requery.proxy.PropertyState;
import io.requery.util.function.Function;
import io.requery.util.function.Supplier;

/**
 * Requery reaches the entity both through the DBOrganizationMapInfo interface and through the
 * $TYPE metadata declared below.
 */
public class DBOrganizationMapInfoEntity implements DBOrganizationMapInfo, Parcelable {
	/**
	 * Backing storage only the attribute property accessors in the static block read or write; the
	 * public getters never touch these fields directly.
	 */
	private String id;
	private String name;
	private String address;
	private String logoImageUrl;
	private String supportedFeatures;
	private String source;

	/**
	 * Primitive coordinates read 0.0 until set, and both attributes are declared non-nullable to
	 * match.
	 */
	private double latitude;
	private double longitude;

	/**
	 * Android uses this to rebuild instances from a Parcel; createFromParcel hands the work to
	 * PARCELER, the counterpart of writeToParcel.
	 */
	public static final Parcelable.Creator<DBOrganizationMapInfoEntity> CREATOR = new Parcelable.Creator<DBOrganizationMapInfoEntity>() {
		@Override
		public DBOrganizationMapInfoEntity createFromParcel( Parcel source ) {
			return PARCELER.readFromParcel( source );
		}

		@Override
		public DBOrganizationMapInfoEntity[] newArray( int size ) {
			return new DBOrganizationMapInfoEntity[size];
		}
	};

	/**
	 * Transient, so Java serialization skips it; the proxy provider in $TYPE returns this same
	 * object, so requery and the accessors below share one set of values and states.
	 */
	private final transient EntityProxy<DBOrganizationMapInfoEntity> proxy = new EntityProxy<>(this, $TYPE );

	/**
	 * Equality is delegated to the two proxies rather than to object identity, and hashCode uses
	 * the same proxy, so the pair stays consistent.
	 */
	@Override
	public boolean equals( Object obj ) {
		if ( obj instanceof DBOrganizationMapInfoEntity ) {
			DBOrganizationMapInfoEntity other = (DBOrganizationMapInfoEntity) obj;
			return other.proxy.equals( proxy );
		}
		return false;
	}

	/**
	 * Each getter asks the proxy for the value of one attribute constant; the proxy reaches the
	 * field through that attribute's property accessor.
	 */
	@Override
	public String getAddress() {
		return proxy.get( ADDRESS );
	}

	@Override
	public String getId() {
		return proxy.get( ID );
	}

	@Override
	public double getLatitude() {
		// The proxy hands back the attribute's Double, which is unboxed here to the primitive
		// return type.
		return proxy.get( LATITUDE );
	}

	@Override
	public String getLogoImageUrl() {
		return proxy.get( LOGO_IMAGE_URL );
	}

	@Override
	public double getLongitude() {
		return proxy.get( LONGITUDE );
	}

	@Override
	public String getName() {
		return proxy.get( NAME );
	}

	@Override
	public String getSource() {
		return proxy.get( SOURCE );
	}

	@Override
	public String getSupportedFeatures() {
		return proxy.get( SUPPORTED_FEATURES );
	}

	/**
	 * Kept in step with equals, since both delegate to the proxy.
	 */
	@Override
	public int hashCode() {
		return proxy.hashCode();
	}

	/**
	 * Each setter writes through the proxy with the matching attribute constant rather than
	 * assigning the field, so requery sees every change.
	 */
	@Override
	public void setAddress( String obj ) {
		proxy.set( ADDRESS, obj );
	}

	@Override
	public void setId( String obj ) {
		proxy.set( ID, obj );
	}

	@Override
	public void setLatitude( double obj ) {
		// The double is boxed to match the attribute's Double type before the proxy stores it.
		proxy.set( LATITUDE, obj );
	}

	@Override
	public void setLogoImageUrl( String obj ) {
		proxy.set( LOGO_IMAGE_URL, obj );
	}

	@Override
	public void setLongitude( double obj ) {
		proxy.set( LONGITUDE, obj );
	}

	@Override
	public void setName( String obj ) {
		proxy.set( NAME, obj );
	}

	@Override
	public void setSource( String obj ) {
		proxy.set( SOURCE, obj );
	}

	@Override
	public void setSupportedFeatures( String obj ) {
		proxy.set( SUPPORTED_FEATURES, obj );
	}

	@Override
	public String toString() {
		return proxy.toString();
	}

	/**
	 * Writes the attribute values described by $TYPE into dest; the flags argument is not
	 * consulted.
	 */
	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		PARCELER.writeToParcel( this, dest );
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Attribute constants used as keys for proxy reads and writes; each is assigned exactly once
	 * in the static block below.
	 */
	public static final StringAttributeDelegate<DBOrganizationMapInfoEntity, String> ID;
	public static final StringAttributeDelegate<DBOrganizationMapInfoEntity, String> NAME;
	public static final StringAttributeDelegate<DBOrganizationMapInfoEntity, String> ADDRESS;
	public static final StringAttributeDelegate<DBOrganizationMapInfoEntity, String> LOGO_IMAGE_URL;
	public static final StringAttributeDelegate<DBOrganizationMapInfoEntity, String> SUPPORTED_FEATURES;
	public static final StringAttributeDelegate<DBOrganizationMapInfoEntity, String> SOURCE;

	/**
	 * Numeric delegates, so the coordinates can be used in numeric comparisons as well as
	 * equality.
	 */
	public static final NumericAttributeDelegate<DBOrganizationMapInfoEntity, Double> LATITUDE;
	public static final NumericAttributeDelegate<DBOrganizationMapInfoEntity, Double> LONGITUDE;

	/**
	 * Entity metadata, shared by every proxy, by PARCELER and by the model that registers this
	 * type.
	 */
	public static final Type<DBOrganizationMapInfoEntity> $TYPE;

	/**
	 * Every attribute has its own state field, which the matching setPropertyState accessor reads and writes.
	 */
	private PropertyState idState;

	static {
		// Doubles are built with NumericAttributeDelegate and a primitive accessor that offers getDouble and setDouble,
		// so those paths avoid boxing.
		LATITUDE = new NumericAttributeDelegate<>( new AttributeBuilder<DBOrganizationMapInfoEntity,
				Double>( "latitude", double.class )
				.setProperty( new DoubleProperty<DBOrganizationMapInfoEntity>() {

					// The boxed get wraps the primitive field, for callers that go through the
					// generic Property interface.
					@Override
					public Double get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.latitude;
					}

					@Override
					public double getDouble( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.latitude;
					}

					// Unboxing d means a null Double throws NullPointerException, which is
					// consistent with latitude being declared non-nullable.
					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, Double d ) {
						dBOrganizationMapInfoEntity.latitude = d;
					}

					@Override
					public void setDouble( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, double d ) {
						dBOrganizationMapInfoEntity.latitude = d;
					}
				} )
				.setPropertyName( "getLatitude" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					// Reads and writes the per-instance latitudeState field that requery uses to
					// track this attribute's load and change state.
					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.latitudeState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.latitudeState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( false )
				.setUnique( false )
				.buildNumeric() );

		// Built the same way as LATITUDE, but reading and writing the longitude field and
		// longitudeState.
		LONGITUDE = new NumericAttributeDelegate<>( new AttributeBuilder<DBOrganizationMapInfoEntity,
				Double>( "longitude", double.class )
				.setProperty( new DoubleProperty<DBOrganizationMapInfoEntity>() {

					@Override
					public Double get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.longitude;
					}

					@Override
					public double getDouble( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.longitude;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, Double d ) {
						dBOrganizationMapInfoEntity.longitude = d;
					}

					@Override
					public void setDouble( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, double d ) {
						dBOrganizationMapInfoEntity.longitude = d;
					}
				} )
				.setPropertyName( "getLongitude" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.longitudeState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.longitudeState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( false )
				.setUnique( false )
				.buildNumeric() );

		// ID is the only attribute that sets setKey(true). It also finishes with buildString(), while the
		// doubles finish with buildNumeric(). Keep these flags as they are when editing.
		ID = new StringAttributeDelegate<DBOrganizationMapInfoEntity,
				String>( new AttributeBuilder<DBOrganizationMapInfoEntity, String>( "id", String.class )
				.setProperty( new Property<DBOrganizationMapInfoEntity, String>() {

					// Plain reference accessors over the id field: a String needs no primitive
					// path, so a simple Property is used rather than a typed one.
					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.id;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.id = string;
					}
				} )
				.setPropertyName( "getId" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					// The state accessor for the key attribute reads and writes the idState field
					// declared above the static block.
					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.idState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.idState = stateExistence;
					}
				} )
				.setKey( true )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( true )
				.setUnique( false )
				.buildString() );

		// Same shape as ID, but not a key; nullable, so a name may be left unset.
		NAME = new StringAttributeDelegate<DBOrganizationMapInfoEntity,
				String>( new AttributeBuilder<DBOrganizationMapInfoEntity, String>( "name", String.class )
				.setProperty( new Property<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.name;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.name = string;
					}
				} )
				.setPropertyName( "getName" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.nameState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.nameState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( true )
				.setUnique( false )
				.buildString() );

		// Nullable string attribute with the same accessor pattern, reading and writing the
		// address field and addressState.
		ADDRESS = new StringAttributeDelegate<DBOrganizationMapInfoEntity,
				String>( new AttributeBuilder<DBOrganizationMapInfoEntity, String>( "address", String.class )
				.setProperty( new Property<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.address;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.address = string;
					}
				} )
				.setPropertyName( "getAddress" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.addressState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.addressState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( true )
				.setUnique( false )
				.buildString() );

		// Nullable string attribute for logoImageUrl; its column name matches the field spelling
		// exactly.
		LOGO_IMAGE_URL = new StringAttributeDelegate<DBOrganizationMapInfoEntity,
				String>( new AttributeBuilder<DBOrganizationMapInfoEntity, String>( "logoImageUrl", String.class )
				.setProperty( new Property<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.logoImageUrl;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.logoImageUrl = string;
					}
				} )
				.setPropertyName( "getLogoImageUrl" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.logoImageUrlState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.logoImageUrlState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( true )
				.setUnique( false )
				.buildString() );

		// Nullable string attribute; the supported features are stored as a single String value,
		// not as a collection.
		SUPPORTED_FEATURES = new StringAttributeDelegate<DBOrganizationMapInfoEntity,
				String>( new AttributeBuilder<DBOrganizationMapInfoEntity, String>( "supportedFeatures", String.class )
				.setProperty( new Property<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.supportedFeatures;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.supportedFeatures = string;
					}
				} )
				.setPropertyName( "getSupportedFeatures" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.supportedFeaturesState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.supportedFeaturesState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( true )
				.setUnique( false )
				.buildString() );

		// Nullable string attribute for source, the last attribute built before the type.
		SOURCE = new StringAttributeDelegate<DBOrganizationMapInfoEntity,
				String>( new AttributeBuilder<DBOrganizationMapInfoEntity, String>( "source", String.class )
				.setProperty( new Property<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.source;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.source = string;
					}
				} )
				.setPropertyName( "getSource" )
				.setPropertyState( new Property<DBOrganizationMapInfoEntity, PropertyState>() {

					@Override
					public PropertyState get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.sourceState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, PropertyState stateExistence ) {
						dBOrganizationMapInfoEntity.sourceState = stateExistence;
					}
				} )
				.setGenerated( false )
				.setReadOnly( false )
				.setLazy( false )
				.setNullable( true )
				.setUnique( false )
				.buildString() );

		// The type is built last, once every attribute it registers exists
		$TYPE = new TypeBuilder<>( DBOrganizationMapInfoEntity.class, "DBOrganizationMapInfo" )
				.setBaseType( DBOrganizationMapInfo.class )
				.setCacheable( true )
				.setImmutable( false )
				.setReadOnly( false )
				.setStateless( false )
				.setView( false )
				.setFactory( new Supplier<DBOrganizationMapInfoEntity>() {

					// Requery calls this factory to create empty instances before filling them,
					// for example when reading a Parcel.
					@Override
					public DBOrganizationMapInfoEntity get() {
						return new DBOrganizationMapInfoEntity();
					}
				} )
				.setProxyProvider( new Function<DBOrganizationMapInfoEntity, EntityProxy<DBOrganizationMapInfoEntity>>() {

					// Returns the instance's own proxy, so requery operates on the same state the
					// getters and setters use.
					@Override
					public EntityProxy<DBOrganizationMapInfoEntity> apply( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.proxy;
					}
				} )
				.addAttribute( LOGO_IMAGE_URL )
				.addAttribute( SUPPORTED_FEATURES )
				.addAttribute( ADDRESS )
				.addAttribute( LONGITUDE )
				.addAttribute( SOURCE )
				.addAttribute( ID )
				.addAttribute( LATITUDE )
				.addAttribute( NAME )
				.build();
	}

	/**
	 * State holders for the remaining attributes, null until requery records a state through the
	 * matching accessor; instance fields, so their position after the static block does not
	 * matter.
	 */
	private PropertyState logoImageUrlState;
	private PropertyState longitudeState;
	private PropertyState addressState;
	private PropertyState nameState;
	private PropertyState sourceState;
	private PropertyState supportedFeaturesState;
	private PropertyState latitudeState;

	/**
	 * Must stay after the static block: static initialisers run in textual order, so this line can
	 * only see a built $TYPE when placed here.
	 */
	static final EntityParceler<DBOrganizationMapInfoEntity> PARCELER = new EntityParceler<>( $TYPE );
}
