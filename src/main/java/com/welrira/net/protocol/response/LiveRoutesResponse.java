/*
 * Carries the current route and an array of live trip routes, each stored only when non-null, and
 * rebuilds RouteDefinition objects on read.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.RouteDefinition;

public class LiveRoutesResponse extends DataPacket {
    public LiveRoutesResponse() {
        super(131155);
    }

    public LiveRoutesResponse(RouteDefinition current, RouteDefinition[] liveTrips) {
        this();
        DataChunk storage = storage();
        if (liveTrips != null) {
            storage.put("live.routes", liveTrips);
        }
        if (current != null) {
            storage.put("current.route", current);
        }
    }

    public RouteDefinition getCurrentRoute() {
        DataChunk chunk = storage().getChunk("current.route");
        if (chunk != null) {
            return new RouteDefinition(chunk);
        } else {
            return null;
        }
    }

    public RouteDefinition[] getLiveTripsRouteDefinitions() {
        final DataChunk[] definitions = storage().getChunkArray("live.routes");
        // The length stays zero when no array is stored, so the method returns an empty array,
        // never null, unlike the parkings getter.
        int length = 0;

        if(definitions != null) {
            length = definitions.length;
        }

        final RouteDefinition[] routes = new RouteDefinition[length];

        // Keeps positions; for example, two stored chunks give routes[0] and routes[1] in the same
        // order.
        for(int i = 0; i < length; i++) {
            final DataChunk definition = definitions[i];
            routes[i] = new RouteDefinition(definition);
        }

        return routes;
    }
}
