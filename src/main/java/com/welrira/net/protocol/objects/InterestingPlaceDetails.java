/*
 * Holds the full record for one place: its InterestingPlaceDescriptor plus opening hours, an icon,
 * HTML text, active elements, parking attributes and an image reference. Objects are built either
 * from values, where the descriptor and each array element are checked for null, or from a
 * DataChunk, where the icon, parking and image chunks become null when absent. toDataChunk writes
 * the same keys the chunk constructor reads, so the two must change together. equals compares
 * every field, while hashCode mixes only hours, HTML text and array length, values that equal
 * objects always share.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.Landmark;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.Misc;

import java.util.Arrays;

public class InterestingPlaceDetails implements DataChunk.Serializable {
	public final InterestingPlaceDescriptor descriptor;
	public final String hours; //opening hours
	public final MediaFile icon;
	public final String htmlInfo;
	public final ActiveElement[] activeElements;
	public final ParkingAttributes parkingAttributes;
	public final ItemHash imageRef;

	/**
	 * Create POI instance.
	 * @param descriptor                  basic info on POI
	 * @param hours                             opening hours
	 * @param icon                              image icon
	 * @param htmlInfo                       HTML description of interesting place
	 * @param activeElements             array of interesting place active elements
	 */
	public InterestingPlaceDetails(InterestingPlaceDescriptor descriptor, String hours, MediaFile icon, String htmlInfo, ActiveElement[] activeElements) {
		// Delegates with no parking attributes and no image reference.
		this(descriptor, hours, icon, htmlInfo, activeElements, null, null);
	}

	/**
	 * Create POI instance.
	 * @param descriptor                  basic info on POI
	 * @param hours                             opening hours
	 * @param icon                              image icon
	 * @param htmlInfo                     HTML description of interesting place
	 * @param activeElements            array of interesting place active elements
	 * @param parkingAttributes  parking attributes, may be null
	 * @param imageRef                  image reference, may be null
	 */
	public InterestingPlaceDetails(InterestingPlaceDescriptor descriptor, String hours, MediaFile icon, String htmlInfo, ActiveElement[] activeElements, ParkingAttributes parkingAttributes, ItemHash imageRef) {
		// Failing here lets getLocation use the descriptor without a check, since the chunk
		// constructor also always creates one.
		descriptor.getClass(); // null check

		// A null array throws NullPointerException on length, an empty array is accepted, and any
		// null element throws IllegalArgumentException before fields are set.
		for (int i=0; i<activeElements.length; ++i) {
			if (activeElements[i]==null) {
				throw new IllegalArgumentException();
			}
		}

		this.descriptor        = descriptor;
		this.hours             = hours;
		this.icon              = icon;
		this.htmlInfo          = htmlInfo;
		// The array is kept as given, not copied, so it is shared with the caller;
		// getActiveElements hands out copies instead.
		this.activeElements    = activeElements;
		this.parkingAttributes = parkingAttributes;
		this.imageRef          = imageRef;
	}

	public InterestingPlaceDetails(DataChunk chunk) {
		// Unlike icon and parking attributes, the descriptor chunk gets no absence check before
		// use.
		this.descriptor = new InterestingPlaceDescriptor(chunk.getChunk("descriptor"));
		this.hours = chunk.getString("hours");
		DataChunk tmp = chunk.getChunk("icon");
		this.icon = (tmp==null) ? null : new MediaFile(tmp);
		this.htmlInfo=chunk.getString("html.info");

		// Each element chunk becomes one ActiveElement at the same index, keeping the serialized
		// order.
		DataChunk[] tmpChunks = chunk.getChunkArray("active.elements");
		ActiveElement[] tmpActiveElements = new ActiveElement[tmpChunks.length];
		for (int i=0; i<tmpActiveElements.length; ++i) {
			tmpActiveElements[i] = new ActiveElement(tmpChunks[i]);
		}
		this.activeElements=tmpActiveElements;

		DataChunk tmpParkingAttributes = chunk.getChunk("parking.attributes");
		parkingAttributes = tmpParkingAttributes!=null ? new ParkingAttributes(tmpParkingAttributes) : null;

		// A missing image.ref chunk turns into a null imageRef.
		imageRef = ItemHash.unwrap(chunk.getChunk("image.ref"));
	}

	public static InterestingPlaceDetails unwrap(DataChunkWrapper chunkWrapper) {
		return chunkWrapper==null ? null : new InterestingPlaceDetails(chunkWrapper.getDataChunk());
	}

	@Override
	public boolean equals(Object o) {
		if (this==o) {
			return true;
		}
		if (o==null) {
			return false;
		}
		if (!(o instanceof InterestingPlaceDetails)) {
			return false;
		}
		InterestingPlaceDetails details = (InterestingPlaceDetails)o;
		if (!Misc.areEqual(descriptor, details.descriptor)) {
			return false;
		}
		if (!Misc.areEqual(hours, details.hours)) {
			return false;
		}
		if (!Misc.areEqual(icon, details.icon)) {
			return false;
		}
		if (!Misc.areEqual(htmlInfo, details.htmlInfo)) {
			return false;
		}
		if (!Misc.areEqual(parkingAttributes,details.parkingAttributes)) {
			return false;
		}
		if (!Misc.areEqual(imageRef,details.imageRef)) {
			return false;
		}

		// Arrays.equals compares element by element with equals, and two null arrays count as
		// equal.
		return Arrays.equals(activeElements, details.activeElements);
	}

	@Override
	public int hashCode() {
		// Uses only fields whose hash codes are known to agree with equals.
		int result = (hours==null) ? 0 : hours.hashCode();
		// Example: null hours, null HTML and two active elements give 31*(31*0+0)+2 = 2.
		result = 31*result + ((htmlInfo==null) ? 0 : htmlInfo.hashCode());
		return 31*result + ((activeElements==null) ? 0 : activeElements.length);
	}

	public ActiveElement[] getActiveElements() {
		if (activeElements==null) {
			return null;
		}
		else {
			// A fresh array on each call lets callers reorder or replace entries without affecting
			// this object; the ActiveElement objects themselves are shared.
			ActiveElement[] aeCopy = new ActiveElement[activeElements.length];
			System.arraycopy(activeElements, 0, aeCopy, 0, aeCopy.length);
			return aeCopy;
		}
	}

	public InterestingPlaceDescriptor getDescriptor() {
		return descriptor;
	}
	
	public String getHours() {
		return this.hours;
	}
	
	public String getHtmlInfo() {
		return htmlInfo;
	}

	public MediaFile getIcon() {
		return icon;
	}

	public ItemHash getImageRef() {
		return imageRef;
	}

	/**
	 * The descriptor is never null after either constructor, so this cannot fail on it.
	 */
	public Landmark getLocation() {
		return descriptor.getLocation();
	}

	public ParkingAttributes getParkingAttributes() {
		return parkingAttributes;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		
		// Nested serializable objects and the array go to put as they are, under the keys the
		// chunk constructor reads.
		chunk.put("descriptor",descriptor);
		chunk.put("hours", hours);
        chunk.put("icon", icon);
		chunk.put("html.info",htmlInfo);
		chunk.put("active.elements", activeElements);
		chunk.put("parking.attributes", parkingAttributes);
		chunk.put("image.ref", imageRef);

		return chunk;
	}

	@Override
	public String toString() {
		// Icon and image reference are left out; hours, HTML and parking attributes appear only
		// when set, and active elements are joined with no separator.
		StringBuffer buffer = new StringBuffer();

		buffer.append(descriptor);

		if (hours!=null) {
			buffer.append(", hrs=");
			buffer.append(hours);
		}

		if (activeElements!=null&&activeElements.length > 0) {
			buffer.append(", Active={");
			for (int i=0; i<activeElements.length; ++i) {
				buffer.append(activeElements[i]);
			}
			buffer.append('}');
		}

		if (htmlInfo!=null) {
			buffer.append(", HTML=");
			buffer.append(htmlInfo);
		}

		if (parkingAttributes!=null) buffer.append(parkingAttributes.toString());

		return buffer.toString();
	}
}
