/*
 * Carries one public transport instruction: the stop and its index, a location, the vehicle type,
 * the line name and direction, and a step type. It converts to and from a DataChunk. The location
 * travels as a single long made by IntLocation.pack and restored by IntLocation.unpack, while the
 * stop is a nested chunk. debugInterface is a reflection helper that looks up a constant's name
 * from its value in any interface of constants, such as Types or VehicleTypes.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.lang.reflect.Field;

/**
 * Stop, location and line details for one public transport step. The type takes values from
 * PublicTransportOrder.Types and the vehicle type from PublicTransportOrder.VehicleTypes.
 */
public class PublicTransportOrder implements NavigationCueData {

	public final PublicTransportStop stop;
    public final IntLocation location;
    public final short type;
    public final short vehicleType;
    public final int stopIndex;

    public final String lineName;
    public final String lineDir;

    /**
     * The parameter order differs from the field order, and no value is checked. toDataChunk later
     * calls pack on location, so a null location fails there with NullPointerException.
     */
    public PublicTransportOrder(PublicTransportStop stop, int stopIndex, IntLocation location, short vehicleType, String lineName, String lineDir, short type) {
        this.stop = stop;
        this.location = location;
        this.vehicleType = vehicleType;
        this.lineName = lineName;
        this.lineDir = lineDir;
        this.type = type;
        this.stopIndex = stopIndex;
    }

    public PublicTransportOrder(DataChunk src) {
        this.stop = new PublicTransportStop(src.getChunk("stop"));
        this.stopIndex = src.getInt("stop.index");
        // unpack reverses the pack call in toDataChunk, so both sides must keep using this pair.
        this.location = IntLocation.unpack(src.getLong("location"));
        this.vehicleType = src.getShort("vehicle.type");
        this.lineName = src.getString("line.name");
        this.lineDir = src.getString("line.dir");
        this.type = src.getShort("type");
    }

    public String getLineDir() {
        return lineDir;
    }

    public String getLineName() {
        return lineName;
    }

    public IntLocation getLocation() {
        return location;
    }

    public PublicTransportStop getStop() {
        return stop;
    }

    public int getStopIndex() {
        return stopIndex;
    }

    public short getType() {
        return type;
    }

    public short getVehicleType() {
        return vehicleType;
    }

    @Override
    public DataChunk toDataChunk() {
        final DataChunk result = new DataChunk();
        result.put("stop", stop);
        result.put("stop.index", stopIndex);
        // Packs the location into one long. A null location throws NullPointerException here.
        result.put("location", location.pack());
        result.put("vehicle.type", vehicleType);
        result.put("line.name", lineName);
        result.put("line.dir", lineDir);
        result.put("type", type);
        return result;
    }

    public static PublicTransportOrder unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PublicTransportOrder(wrapper.getDataChunk()) : null;
    }
    
    public static String debugInterface(Class<?> interfaceClazz, Object value) {
    	// The fields are static, so the instance passed to get is ignored. Each field's value is
    	// compared with value by reference, and the name of the first match is returned.
    	for (Field f : interfaceClazz.getDeclaredFields()) {
    		try {
				if (f.get(f) == value) {
					return f.getName();
				}
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
    	}
    	// "?" is returned when no field matched the value.
    	return "?";
    }

	@Override
	public String toString() {
		return "PublicTransportOrder [stop=" + stop + ", stopIndex="
				+ stopIndex + ", location=" + location + ", vehicleType="
				+ vehicleType + ", lineName=" + lineName + ", lineDir="
				+ lineDir + ", type=" + type + "]";
	}

	public interface VehicleTypes {
	    public static final short BUS = 0;
	    public static final short TRAM = 1;
	    public static final short SUBWAY = 2;
	    public static final short TRAIN = 3;
	    public static final short MICROBUS = 4;
	    public static final short TROLLEYBUS = 5;
	    public static final short WALK = 6;
	    public static final short WATER_TRAM = 7;
	}

	public interface Types {
	    public static final short GET_ON = 0;
	    public static final short GET_OFF = 1;
	    public static final short PASS_BY = 2;
	}
}
