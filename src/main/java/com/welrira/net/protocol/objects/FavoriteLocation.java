/*
 * Immutable saved place: a required waypoint and modification time, plus an optional label,
 * message info, pinned flag and tag. It converts to and from DataChunk, builds display names by
 * prefixing the label to the waypoint's name, and reports whether the entry is a bare coordinate.
 * All shorter constructors chain into the six-argument one, which enforces non-null location and
 * lastModified; the chunk constructor does not run those checks.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.Address;
import com.welrira.datamodel.Displayable;
import com.welrira.datamodel.Landmark;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Date;

public class FavoriteLocation implements DataChunk.Serializable, Displayable {
    public final String label;
    public final Date lastModified;
    public final Waypoint location;
    public final MessageInfo messageInfo;
    public final Boolean pinned;
    public final String tag;

    /**
     * No label, with the current time as lastModified.
     */
    public FavoriteLocation(Waypoint location) {
        this(null, location);
    }

    public FavoriteLocation(String label, Waypoint location) {
        // Stamps lastModified with the current time via new Date().
        this(label, new Date(), location);
    }

    public FavoriteLocation(String label, Date lastModified, Waypoint location) {
        this(label, lastModified, location, null);
    }

    public FavoriteLocation(String label, Date lastModified, Waypoint location, MessageInfo messageInfo) {
        this(label, lastModified, location, messageInfo, null);
    }

    public FavoriteLocation(String label, Date lastModified, Waypoint location, MessageInfo messageInfo, Boolean pinned) {
        this(label, lastModified, location, messageInfo, pinned, null);
    }

    public FavoriteLocation(String label, Date lastModified, Waypoint location, MessageInfo messageInfo, Boolean pinned, String tag) {
        // These checks exist only here; each shorter constructor delegates to this one, so all of
        // them enforce the same rule.
        if (location == null) {
            throw new NullPointerException("location field cannot be null");
        }
        if (lastModified == null) {
            throw new NullPointerException("lastModified field cannot be null");
        }
        this.label = label;
        this.lastModified = lastModified;
        this.location = location;
        this.messageInfo = messageInfo;
        this.pinned = pinned;
        this.tag = tag;
    }

    /**
     * Rebuilds the waypoint from the nested "location" chunk and the Date from the "last.modified"
     * millisecond value; "msg.info" is optional and leaves messageInfo null when the chunk is
     * absent.
     */
    public FavoriteLocation(DataChunk dataChunk) {
        this.label = dataChunk.getString("label");
        this.lastModified = new Date(dataChunk.getLong("last.modified"));
        this.location = new Waypoint(dataChunk.getChunk("location"));
        DataChunk localMsgInfoChunk = dataChunk.getChunk("msg.info");
        this.messageInfo = (localMsgInfoChunk != null) ? new MessageInfo(localMsgInfoChunk) : null;
        this.pinned = dataChunk.getBoolean("pinned");
        this.tag = dataChunk.getString("tag");
    }

    /**
     * Null input gives null; otherwise one location per chunk, in the same order.
     */
    public static FavoriteLocation[] fromArray(DataChunk[] chunks) {
        FavoriteLocation[] localList = null;
        if (chunks != null) {
            final int count = chunks.length;
            localList = new FavoriteLocation[count];
            for (int i = 0; i < count; i++) {
                localList[i] = new FavoriteLocation(chunks[i]);
            }
        }
        return localList;
    }

    public static FavoriteLocation unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new FavoriteLocation(wrapper.getDataChunk()) : null;
    }

    /**
     * Copies every field but replaces location with Waypoint.cleanPrecision of it; a null argument
     * throws NullPointerException on the first field access.
     */
    public static FavoriteLocation cleanPrecision(FavoriteLocation favoriteLocation) {
        return new FavoriteLocation(favoriteLocation.label, favoriteLocation.lastModified, Waypoint.cleanPrecision(favoriteLocation.location),
                favoriteLocation.messageInfo, favoriteLocation.pinned, favoriteLocation.getTag());
    }

    /**
     * A null label returns originalName unchanged. A nonempty label that differs from the name is
     * prefixed with a space: label "Home" and name "Main St 5" give "Home Main St 5", while label
     * "Home" and name "Home" give "Home". An empty label gives the name. With a nonempty label, a
     * null originalName throws NullPointerException from equals.
     */
    public final String composeName(String originalName) {
        if (label == null) {
            return originalName;
        }

        StringBuilder result = new StringBuilder();
        if (label != null && label.length() > 0 && !originalName.equals(label)) {
            result.append(label);
            result.append(' ');
            result.append(originalName);
        } else {
            result.append(originalName);
        }

        return result.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The getClass check means a subclass instance never equals a plain FavoriteLocation; the
        // checks below compare all six fields, treating two nulls as equal.
        if (getClass() != obj.getClass())
            return false;
        FavoriteLocation other = (FavoriteLocation) obj;
        if (label == null) {
            if (other.label != null)
                return false;
        } else if (!label.equals(other.label))
            return false;
        if (lastModified == null) {
            if (other.lastModified != null)
                return false;
        } else if (!lastModified.equals(other.lastModified))
            return false;
        if (location == null) {
            if (other.location != null)
                return false;
        } else if (!location.equals(other.location))
            return false;
        if (messageInfo == null) {
            if (other.messageInfo != null)
                return false;
        } else if (!messageInfo.equals(other.messageInfo))
            return false;
        if (pinned == null) {
            if (other.pinned != null)
                return false;
        } else if (!pinned.equals(other.pinned))
            return false;
        if (tag == null) {
            if (other.tag != null)
                return false;
        } else if (!tag.equals(other.tag))
            return false;
        return true;
    }

    public Address getAddress() {
        return location.getAddress();
    }

    public String getFavoriteLabel() {
        // Falls back to the waypoint's name when the label is null or empty; unlike getName it
        // never joins the two.
        boolean labelDefined = label != null && label.length() > 0;
        return labelDefined ? label : location.getName();
    }

    public String getLabel() {
        return label;
    }

    public Date getLastModified() {
        // Returns a copy, so callers cannot change the stored Date.
        return new Date(lastModified.getTime());
    }

    public Waypoint getLocation() {
        return location;
    }

    @Override
    public String getLongName() {
        // Applies composeName to the waypoint's long name, so the label rules above hold for both
        // short and long names.
        return composeName(location.getLongName());
    }

    @Deprecated
    public MessageInfo getMessageInfo() {
        return messageInfo;
    }

    @Override
    public String getName() {
        return composeName(location.getName());
    }

    public Boolean getPinned() {
        return pinned;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int hashCode() {
        // Mixes five fields and leaves out tag; objects equal under equals still hash alike, since
        // they agree on these five.
        final int prime = 31;
        int result = 1;
        result = prime * result + ((label == null) ? 0 : label.hashCode());
        result = prime * result + ((lastModified == null) ? 0 : lastModified.hashCode());
        result = prime * result + ((location == null) ? 0 : location.hashCode());
        result = prime * result + ((messageInfo == null) ? 0 : messageInfo.hashCode());
        result = prime * result + ((pinned == null) ? 0 : pinned.hashCode());
        return result;
    }

    public boolean isCoordinates() {
        final MessageInfo msgInfo = getMessageInfo();
        final Waypoint location = getLocation();
        final Landmark landmark = location.getLandmark();
        // True only when the waypoint is not a place, its landmark is not an Address, and there is
        // no message info.
        return !location.isPlace() && !(landmark instanceof Address) && msgInfo == null;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("label", label);
        // Stored as epoch milliseconds, matching the getLong read in the chunk constructor.
        dataChunk.put("last.modified", lastModified.getTime());
        dataChunk.put("location", location);
        dataChunk.put("msg.info", messageInfo);
        dataChunk.put("pinned", pinned);
        dataChunk.put("tag", tag);
        return dataChunk;
    }

    @Override
    public String toString() {
        return "FavoriteLocation [label=" + label + ", lastModified=" + lastModified + ", location=" + location + ", messageInfo=" + messageInfo + ", pinned=" + pinned + ", tag=" + tag + "]";
    }


}
