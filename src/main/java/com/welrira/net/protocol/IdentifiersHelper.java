/*
 * Builds, when the class loads, maps from packet identifier to constant name by reflecting over
 * the nested interfaces of Identifiers.Packets. It then formats identifiers as readable labels
 * such as REQ_AUTHORIZE(CBFlavor). The static INSTANCE holds the maps, and the static
 * getPacketName overloads read them.
 */
package com.welrira.net.protocol;

import java.lang.reflect.Field;
import java.util.HashMap;

public class IdentifiersHelper {

	public static IdentifiersHelper INSTANCE = new IdentifiersHelper();
	public final HashMap<Integer, String> packetNames = new HashMap<Integer, String>();
	public final HashMap<Integer, String> flavorNames = new HashMap<Integer, String>();

	public final int requestMask;
	public final int responseMask;

	public static String getPacketName(int identifier) {
		String prefix = "";
		String postfix = "";
		// The request bit is tested first. 0x110003 has bit 0x10000 and gets REQ, 0x120003 lacks
		// it and falls through to RES, and 1 matches neither, so its prefix stays empty.
		if((INSTANCE.requestMask & identifier) != 0) {
			prefix = "REQ";
		} else if((INSTANCE.responseMask & identifier) != 0) {
			prefix = "RES";
		}
		// Null for an unregistered identifier, which string concatenation then prints as the text
		// null.
		String packetName = INSTANCE.packetNames.get(identifier);
		for (Integer flavor : INSTANCE.flavorNames.keySet()){
			if ((identifier & flavor) != 0){
				String flavorName = INSTANCE.flavorNames.get(flavor);
				postfix =  "(" + flavorName + ")";
				break;
			};
		}
		return prefix + "_" + packetName + postfix;
	}

	public static String getPacketName(DataPacket packet) {
		return getPacketName(packet.header);
	}

	public static String getPacketName(DataPacket.Header header) {
		return getPacketName(header.getPacketId());
	}

	public IdentifiersHelper() {
		Class<?>[] packetIdentifiers = Identifiers.Packets.class.getDeclaredClasses();
		this.requestMask = 0x10000;
		this.responseMask = 0x20000;
		for (Class<?> packet : packetIdentifiers) {
			// Any nested interface other than Request and Response is treated as a flavor. Its
			// MASK names the flavor, and its inner interfaces are registered. If MASK is missing,
			// both steps are skipped.
			if (packet != Identifiers.Packets.Response.class && packet != Identifiers.Packets.Request.class) {
				try {
					Object mask = packet.getField("MASK").get(packet);
					if (mask instanceof Integer) {
						flavorNames.put((Integer)mask, packet.getSimpleName());
					}
					Class<?>[] flavors = packet.getDeclaredClasses();
					for (Class<?> flavor : flavors) {
						registerFields(flavor);
					}
				} catch (NoSuchFieldException | IllegalAccessException ignored) {
				}
			}
			// Also runs for flavor interfaces, so their MASK field is registered as a packet name
			// too.
			registerFields(packet);
		}
	}
	public final void registerFields(Class<?> flavor) {
		for (Field idf : flavor.getFields()) {
			try {
				if (idf.get(flavor) instanceof Integer) {
					this.packetNames.put((Integer)idf.get(flavor), idf.getName());
				}
			} catch (IllegalAccessException ignored) {
			}
		}
	}
}
