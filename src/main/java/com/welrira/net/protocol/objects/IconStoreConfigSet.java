/*
 * Groups fourteen optional IconStoreConfig entries, one per icon category such as place
 * categories, markers, sounds or payment types. Each entry maps to its own "icons.*" key in a
 * DataChunk. The chunk constructor leaves a field null when its key is absent, and toDataChunk
 * skips null fields, so a missing category stays missing through a write and a later read. The
 * nested Builder copies or collects the same fourteen values and passes them to the field
 * constructor.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class IconStoreConfigSet {
	/**
	 * Any of these fields may be null, either because its key was absent from the chunk or because
	 * null was passed to the constructor.
	 */
	final public IconStoreConfig placeCategories;
	final public IconStoreConfig publicTransport;
	final public IconStoreConfig markers;
	final public IconStoreConfig groups;
	final public IconStoreConfig speedLimits;
	final public IconStoreConfig coupons;
	final public IconStoreConfig services;
	final public IconStoreConfig decorations;
	final public IconStoreConfig sounds;
	final public IconStoreConfig placeInfoButtons;
	final public IconStoreConfig warnings;
	final public IconStoreConfig notifications;
	final public IconStoreConfig parkingTypes;
	final public IconStoreConfig paymentTypes;

	/**
	 * The arguments are positional and all of the same type, so this order must match the order
	 * build() passes them in; a swap would compile silently. Any argument may be null.
	 */
	public IconStoreConfigSet(IconStoreConfig placeCategories, IconStoreConfig publicTransport, IconStoreConfig markers,
			IconStoreConfig groups, IconStoreConfig speedLimits, IconStoreConfig coupons, IconStoreConfig services,
			IconStoreConfig decorations, IconStoreConfig sounds, IconStoreConfig placeInfoButtons, IconStoreConfig warnings,
			IconStoreConfig notifications, IconStoreConfig parkingTypes, IconStoreConfig paymentTypes) {
		this.placeCategories = placeCategories;
		this.publicTransport = publicTransport;
		this.markers = markers;
		this.groups = groups;
		this.speedLimits = speedLimits;
		this.coupons = coupons;
		this.services = services;
		this.decorations = decorations;
		this.sounds = sounds;
		this.placeInfoButtons = placeInfoButtons;
		this.warnings = warnings;
		this.notifications = notifications;
		this.parkingTypes = parkingTypes;
		this.paymentTypes = paymentTypes;
	}

	/**
	 * Each key here must equal the key used for the same field in toDataChunk. For a chunk holding
	 * only "icons.mrk" and "icons.snd", markers and sounds are loaded and the other twelve fields
	 * stay null. toDataChunk then writes back just those two keys.
	 */
	public IconStoreConfigSet(DataChunk chunk) {
		this.placeCategories = loadConfig(chunk, "icons.plc");
		this.publicTransport = loadConfig(chunk, "icons.pub");
		this.markers = loadConfig(chunk, "icons.mrk");
		this.groups = loadConfig(chunk, "icons.grp");
		this.speedLimits = loadConfig(chunk, "icons.lim");
		this.coupons = loadConfig(chunk, "icons.cpn");
		this.services = loadConfig(chunk, "icons.srv");
		this.decorations = loadConfig(chunk, "icons.dec");
		this.sounds = loadConfig(chunk, "icons.snd");
		this.placeInfoButtons = loadConfig(chunk, "icons.pib");
		this.warnings = loadConfig(chunk, "icons.wrn");
		this.notifications = loadConfig(chunk, "icons.not");
		this.parkingTypes = loadConfig(chunk, "icons.par");
		this.paymentTypes = loadConfig(chunk, "icons.pay");
	}

	/**
	 * Returns null when the key is absent, so every category has to be treated as optional by
	 * callers of the getters.
	 */
	public static IconStoreConfig loadConfig(DataChunk chunk, String key) {
		DataChunk item = chunk.getChunk(key);
		return (item != null) ? new IconStoreConfig(item) : null;
	}

	public IconStoreConfig getCoupons() {
		return coupons;
	}

	public IconStoreConfig getDecorations() {
		return decorations;
	}

	public IconStoreConfig getGroups() {
		return groups;
	}

	public IconStoreConfig getMarkers() {
		return markers;
	}

	public IconStoreConfig getNotifications() {
		return notifications;
	}

	public IconStoreConfig getParkingTypes() {
		return parkingTypes;
	}

	public IconStoreConfig getPaymentTypes() {
		return paymentTypes;
	}

	public IconStoreConfig getPlaceCategories() {
		return placeCategories;
	}

	public IconStoreConfig getPlaceInfoButtons() {
		return placeInfoButtons;
	}

	public IconStoreConfig getPublicTransport() {
		return publicTransport;
	}

	public IconStoreConfig getServices() {
		return services;
	}

	public IconStoreConfig getSounds() {
		return sounds;
	}

	public IconStoreConfig getSpeedLimits() {
		return speedLimits;
	}

	public IconStoreConfig getWarnings() {
		return warnings;
	}

	/**
	 * Each config is nested as its own chunk built by its toDataChunk, and a null field writes no
	 * key at all.
	 */
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();

		if (placeCategories != null) {
			chunk.put("icons.plc", placeCategories.toDataChunk());
		}
		if (publicTransport != null) {
			chunk.put("icons.pub", publicTransport.toDataChunk());
		}
		if (markers != null) {
			chunk.put("icons.mrk", markers.toDataChunk());
		}
		if (groups != null) {
			chunk.put("icons.grp", groups.toDataChunk());
		}
		if (speedLimits != null) {
			chunk.put("icons.lim", speedLimits.toDataChunk());
		}
		if (coupons != null) {
			chunk.put("icons.cpn", coupons.toDataChunk());
		}
		if (services != null) {
			chunk.put("icons.srv", services.toDataChunk());
		}
		if (decorations != null) {
			chunk.put("icons.dec", decorations.toDataChunk());
		}
		if (sounds != null) {
			chunk.put("icons.snd", sounds.toDataChunk());
		}
		if (placeInfoButtons != null) {
			chunk.put("icons.pib", placeInfoButtons.toDataChunk());
		}
		if (warnings != null) {
			chunk.put("icons.wrn", warnings.toDataChunk());
		}
		if (notifications != null) {
			chunk.put("icons.not", notifications.toDataChunk());
		}
		if (parkingTypes != null) {
			chunk.put("icons.par", parkingTypes.toDataChunk());
		}
		if (paymentTypes != null) {
			chunk.put("icons.pay", paymentTypes.toDataChunk());
		}
		return chunk;
	}

	/**
	 * Mutable collector for the fourteen configs; every field starts null unless it is copied from
	 * an existing set.
	 */
	public static class Builder {
		public IconStoreConfig placeCategories;
		public IconStoreConfig publicTransport;
		public IconStoreConfig markers;
		public IconStoreConfig groups;
		public IconStoreConfig speedLimits;
		public IconStoreConfig coupons;
		public IconStoreConfig services;
		public IconStoreConfig decorations;
		public IconStoreConfig sounds;
		public IconStoreConfig placeInfoButtons;
		public IconStoreConfig warnings;
		public IconStoreConfig notifications;
		public IconStoreConfig parkingTypes;
		public IconStoreConfig paymentTypes;

		public Builder() {
		}

		/**
		 * Copies all fourteen references from set, so a caller can replace a few categories and
		 * build a new set while set itself stays unchanged.
		 */
		public Builder(IconStoreConfigSet set) {
			placeCategories = set.getPlaceCategories();
			publicTransport = set.getPublicTransport();
			markers = set.getMarkers();
			groups = set.getGroups();
			speedLimits = set.getSpeedLimits();
			coupons = set.getCoupons();
			services = set.getServices();
			decorations = set.getDecorations();
			sounds = set.getSounds();
			placeInfoButtons = set.getPlaceInfoButtons();
			warnings = set.getWarnings();
			notifications = set.getNotifications();
			parkingTypes = set.getParkingTypes();
			paymentTypes = set.getPaymentTypes();
		}

		/**
		 * Each add method replaces the previous value for its category rather than accumulating
		 * values, and returns this so calls can be chained.
		 */
		public Builder addPlaceCategories(IconStoreConfig placeCategories) {
			this.placeCategories = placeCategories;
			return this;
		}

		public Builder addPublicTransport(IconStoreConfig publicTransport) {
			this.publicTransport = publicTransport;
			return this;
		}

		public Builder addMarkers(IconStoreConfig markers) {
			this.markers = markers;
			return this;
		}

		public Builder addGroups(IconStoreConfig groups) {
			this.groups = groups;
			return this;
		}

		public Builder addServices(IconStoreConfig services) {
			this.services = services;
			return this;
		}

		public Builder addSpeedLimits(IconStoreConfig speedLimits) {
			this.speedLimits = speedLimits;
			return this;
		}

		public Builder addCoupons(IconStoreConfig coupons) {
			this.coupons = coupons;
			return this;
		}

		public Builder addDecorations(IconStoreConfig decorations) {
			this.decorations = decorations;
			return this;
		}

		public Builder addSounds(IconStoreConfig sounds) {
			this.sounds = sounds;
			return this;
		}

		public Builder addPlaceInfoButtons(IconStoreConfig placeInfoButtons) {
			this.placeInfoButtons = placeInfoButtons;
			return this;
		}

		public Builder addWarnings(IconStoreConfig warnings) {
			this.warnings = warnings;
			return this;
		}

		public Builder addNotifications(IconStoreConfig notifications) {
			this.notifications = notifications;
			return this;
		}

		public Builder addParkingTypes(IconStoreConfig parkingTypes) {
			this.parkingTypes = parkingTypes;
			return this;
		}

		public Builder addPaymentTypes(IconStoreConfig paymentTypes) {
			this.paymentTypes = paymentTypes;
			return this;
		}

		/**
		 * Passes the current values into final fields of a new set, so later changes to the
		 * builder do not affect sets already built, and the builder can be reused.
		 */
		public IconStoreConfigSet build() {
			return new IconStoreConfigSet(placeCategories, publicTransport, markers, groups, speedLimits, coupons, services,
					decorations, sounds, placeInfoButtons, warnings, notifications, parkingTypes, paymentTypes);
		}
	}
}
