package com.redmadrobot.evnovel.model.database;

import android.os.Parcel;
import android.os.Parcelable;

import hm.a_2;
import hm.c_2;

import xl.b_2;
import xl.n_2;
import xl.s_2;
import xl.t_2;

import yl.e_2;
import yl.g_2;
import yl.u_2;
import yl.w_2;

/**
 * Map entry for an organization. Each field is reached through static attribute descriptors built
 * in the static block below, and instance state goes through the per-instance proxy rather than
 * plain field access.
 */
public class DBOrganizationMapInfoEntity implements DBOrganizationMapInfo, Parcelable {
	private String id;
	private String name;
	private String address;
	private String logoImageUrl;
	private String supportedFeatures;
	private String source;

	private double latitude;
	private double longitude;

	/**
	 * Reading a parcel goes through PARCELER, so the parcel layout is set by $TYPE and its
	 * registered attributes, not by field order in this class.
	 */
	public static final Parcelable.Creator<DBOrganizationMapInfoEntity> CREATOR = new Parcelable.Creator<DBOrganizationMapInfoEntity>() {
		@Override
		public DBOrganizationMapInfoEntity createFromParcel( Parcel source ) {
			// PARCELER is a static field declared after the static block. By the time a parcel is
			// read, class initialization has already assigned it.
			return PARCELER.a( source );
		}

		@Override
		public DBOrganizationMapInfoEntity[] newArray( int size ) {
			// The returned array holds only nulls. The platform fills it afterwards.
			return new DBOrganizationMapInfoEntity[size];
		}
	};

	/**
	 * This is created for each instance and takes $TYPE, so an instance can only be built after
	 * the static block has assigned $TYPE. Being transient, it is left out of Java serialization.
	 */
	private final transient g_2<DBOrganizationMapInfoEntity> proxy = new g_2<>(this, $TYPE );

	@Override
	public boolean equals( Object obj ) {
		if ( obj instanceof DBOrganizationMapInfoEntity ) {
			DBOrganizationMapInfoEntity other = (DBOrganizationMapInfoEntity) obj;
			// Equality is decided entirely by the proxies. Raw field values are never compared
			// here, and hashCode below uses the same proxy so the two stay consistent.
			return other.proxy.equals( proxy );
		}
		return false;
	}

	@Override
	public String getAddress() {
		return proxy.i( ADDRESS );
	}

	@Override
	public String getId() {
		return proxy.i( ID );
	}

	@Override
	public double getLatitude() {
		// The double attribute is unboxed on return. A missing value would throw a
		// NullPointerException rather than return 0.
		return proxy.i( LATITUDE );
	}

	@Override
	public String getLogoImageUrl() {
		return proxy.i( LOGO_IMAGE_URL );
	}

	@Override
	public double getLongitude() {
		return proxy.i( LONGITUDE );
	}

	@Override
	public String getName() {
		return proxy.i( NAME );
	}

	@Override
	public String getSource() {
		return proxy.i( SOURCE );
	}

	@Override
	public String getSupportedFeatures() {
		return proxy.i( SUPPORTED_FEATURES );
	}

	@Override
	public int hashCode() {
		return proxy.hashCode();
	}

	@Override
	public void setAddress( String obj ) {
		proxy.D( ADDRESS, obj );
	}

	@Override
	public void setId( String obj ) {
		proxy.D( ID, obj );
	}

	@Override
	public void setLatitude( double obj ) {
		// The primitive is boxed on the way to the proxy.
		proxy.D( LATITUDE, obj );
	}

	@Override
	public void setLogoImageUrl( String obj ) {
		proxy.D( LOGO_IMAGE_URL, obj );
	}

	@Override
	public void setLongitude( double obj ) {
		proxy.D( LONGITUDE, obj );
	}

	@Override
	public void setName( String obj ) {
		proxy.D( NAME, obj );
	}

	@Override
	public void setSource( String obj ) {
		proxy.D( SOURCE, obj );
	}

	@Override
	public void setSupportedFeatures( String obj ) {
		proxy.D( SUPPORTED_FEATURES, obj );
	}

	@Override
	public String toString() {
		return proxy.toString();
	}

	@Override
	public void writeToParcel( Parcel dest, int flags ) {
		PARCELER.b( this, dest );
	}

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}

	/**
	 * Attribute descriptors used by the proxy getters and setters. The static block assigns each
	 * one exactly once.
	 */
	public static final s_2<DBOrganizationMapInfoEntity, String> ID;
	public static final s_2<DBOrganizationMapInfoEntity, String> NAME;
	public static final s_2<DBOrganizationMapInfoEntity, String> ADDRESS;
	public static final s_2<DBOrganizationMapInfoEntity, String> LOGO_IMAGE_URL;
	public static final s_2<DBOrganizationMapInfoEntity, String> SUPPORTED_FEATURES;
	public static final s_2<DBOrganizationMapInfoEntity, String> SOURCE;

	public static final n_2<DBOrganizationMapInfoEntity, Double> LATITUDE;
	public static final n_2<DBOrganizationMapInfoEntity, Double> LONGITUDE;

	public static final t_2<DBOrganizationMapInfoEntity> $TYPE;

	/**
	 * Every attribute has its own state field, which the matching w0 accessor reads and writes.
	 */
	private w_2 idState;

	static {
		// Doubles are built with n_2 and a primitive accessor that offers getDouble and setDouble,
		// so those paths avoid boxing.
		LATITUDE = new n_2<>( new b_2<DBOrganizationMapInfoEntity,
				Double>( "latitude", double.class )
				.u0( new e_2<DBOrganizationMapInfoEntity>() {

					@Override
					public Double get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.latitude;
					}

					@Override
					public double getDouble( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.latitude;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, Double d ) {
						// Unboxing a null Double here throws a NullPointerException.
						dBOrganizationMapInfoEntity.latitude = d;
					}

					@Override
					public void setDouble( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, double d ) {
						dBOrganizationMapInfoEntity.latitude = d;
					}
				} )
				.v0( "getLatitude" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.latitudeState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.latitudeState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( false )
				.y0( false )
				.o0() );

		LONGITUDE = new n_2<>( new b_2<DBOrganizationMapInfoEntity,
				Double>( "longitude", double.class )
				.u0( new e_2<DBOrganizationMapInfoEntity>() {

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
				.v0( "getLongitude" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.longitudeState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.longitudeState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( false )
				.y0( false )
				.o0() );

		// ID is the only attribute that sets r0(true). It also finishes with p0(), while the
		// doubles finish with o0(). Keep these flags as they are when editing.
		ID = new s_2<DBOrganizationMapInfoEntity,
				String>( new b_2<DBOrganizationMapInfoEntity, String>( "id", String.class )
				.u0( new u_2<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.id;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.id = string;
					}
				} )
				.v0( "getId" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.idState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.idState = stateExistence;
					}
				} )
				.r0( true )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( true )
				.y0( false )
				.p0() );

		NAME = new s_2<DBOrganizationMapInfoEntity,
				String>( new b_2<DBOrganizationMapInfoEntity, String>( "name", String.class )
				.u0( new u_2<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.name;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.name = string;
					}
				} )
				.v0( "getName" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.nameState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.nameState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( true )
				.y0( false )
				.p0() );

		ADDRESS = new s_2<DBOrganizationMapInfoEntity,
				String>( new b_2<DBOrganizationMapInfoEntity, String>( "address", String.class )
				.u0( new u_2<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.address;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.address = string;
					}
				} )
				.v0( "getAddress" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.addressState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.addressState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( true )
				.y0( false )
				.p0() );

		LOGO_IMAGE_URL = new s_2<DBOrganizationMapInfoEntity,
				String>( new b_2<DBOrganizationMapInfoEntity, String>( "logoImageUrl", String.class )
				.u0( new u_2<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.logoImageUrl;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.logoImageUrl = string;
					}
				} )
				.v0( "getLogoImageUrl" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.logoImageUrlState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.logoImageUrlState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( true )
				.y0( false )
				.p0() );

		SUPPORTED_FEATURES = new s_2<DBOrganizationMapInfoEntity,
				String>( new b_2<DBOrganizationMapInfoEntity, String>( "supportedFeatures", String.class )
				.u0( new u_2<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.supportedFeatures;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.supportedFeatures = string;
					}
				} )
				.v0( "getSupportedFeatures" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.supportedFeaturesState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.supportedFeaturesState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( true )
				.y0( false )
				.p0() );

		SOURCE = new s_2<DBOrganizationMapInfoEntity,
				String>( new b_2<DBOrganizationMapInfoEntity, String>( "source", String.class )
				.u0( new u_2<DBOrganizationMapInfoEntity, String>() {

					@Override
					public String get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.source;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, String string ) {
						dBOrganizationMapInfoEntity.source = string;
					}
				} )
				.v0( "getSource" )
				.w0( new u_2<DBOrganizationMapInfoEntity, w_2>() {

					@Override
					public w_2 get( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.sourceState;
					}

					@Override
					public void set( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity, w_2 stateExistence ) {
						dBOrganizationMapInfoEntity.sourceState = stateExistence;
					}
				} )
				.q0( false )
				.x0( false )
				.s0( false )
				.t0( true )
				.y0( false )
				.p0() );

		// The type is built last, once every attribute it registers exists
		$TYPE = new xl.u_2<>( DBOrganizationMapInfoEntity.class, "DBOrganizationMapInfo" )
				.f( DBOrganizationMapInfo.class )
				.g( true )
				.j( false )
				.l( false )
				.m( false )
				.n( false )
				.h( new c_2<DBOrganizationMapInfoEntity>() {

					@Override
					public DBOrganizationMapInfoEntity get() {
						return new DBOrganizationMapInfoEntity();
					}
				} )
				.k( new a_2<DBOrganizationMapInfoEntity, g_2<DBOrganizationMapInfoEntity>>() {

					@Override
					public g_2<DBOrganizationMapInfoEntity> apply( DBOrganizationMapInfoEntity dBOrganizationMapInfoEntity ) {
						return dBOrganizationMapInfoEntity.proxy;
					}
				} )
				.a( LOGO_IMAGE_URL )
				.a( SUPPORTED_FEATURES )
				.a( ADDRESS )
				.a( LONGITUDE )
				.a( SOURCE )
				.a( ID )
				.a( LATITUDE )
				.a( NAME )
				.c();
	}

	private w_2 logoImageUrlState;
	private w_2 longitudeState;
	private w_2 addressState;
	private w_2 nameState;
	private w_2 sourceState;
	private w_2 supportedFeaturesState;
	private w_2 latitudeState;

	/**
	 * This must stay declared after the static block. Static initializers run in textual order, so
	 * moving it above would pass a null $TYPE.
	 */
	static final sl.b_2<DBOrganizationMapInfoEntity> PARCELER = new sl.b_2<>( $TYPE );
}
