/*
 * Integer latitude/longitude pair with field-by-field equality; hashCode hashes the toString text,
 * so equal points always hash alike.
 */
package com.baidu.platform.comapi.geo;

public final class GeoPoint {
    public int latitude;
    public int longitude;
    
    public GeoPoint(final int latitude, final int longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
    
    @Override
    public final boolean equals(final Object paramObject) {
        boolean bool = false;

        if (paramObject == null)
            return false;

        // Requires an exact class match instead of instanceof.
        if (paramObject.getClass() != this.getClass())
            return false;

        if (this.latitude == ((GeoPoint) paramObject).latitude &&
                this.longitude == ((GeoPoint) paramObject).longitude)
            bool = true;

        return bool;
    }

    @Override
    public final int hashCode() {
        // Point (1, 2) hashes "GeoPoint: Latitude: 1, Longitude: 2"; the fields are public, so
        // changing them changes the hash.
        return this.toString().hashCode();
    }

    @Override
    public final String toString() {
        return "GeoPoint: Latitude: " + this.latitude + ", Longitude: "
                + this.longitude;
    }
}
