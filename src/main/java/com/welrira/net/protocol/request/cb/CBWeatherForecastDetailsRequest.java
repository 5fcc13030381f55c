/*
 * Request packet that carries a city name and two offsets, stored under "+name" and "+hours".
 * getNameMove and getHourMove read those offsets back. The constructor writes all three values as
 * given, nulls included.
 */
package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;

public class CBWeatherForecastDetailsRequest extends DataPacket {
    /** Creates an uninitialized instance. */
    public CBWeatherForecastDetailsRequest() {
        super(1114162);
    }

    /**
     * @param cityName City name.
     */
    public CBWeatherForecastDetailsRequest(final String cityName, final Integer nameOffset, final Integer forecastOffset) {
        this();
        this.storage().put("name", cityName);
        this.storage().put("+name", nameOffset);
        this.storage().put("+hours", forecastOffset);
    }

    public Integer getHourMove() {
        return this.storage().getInt("+hours");
    }

    public String getName() {
        return this.storage().getString("name");
    }

    public Integer getNameMove() {
        return this.storage().getInt("+name");
    }
}
