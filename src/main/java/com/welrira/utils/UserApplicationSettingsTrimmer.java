/*
 * Checks whether saved favourite locations and route history exceed their limits, and builds
 * trimmed copies of them. Favourites are limited only in how many unlabelled entries are kept, and
 * labelled ones are always kept. Route history is limited by entry age, by entries per destination
 * and by the number of destinations. The trimmed copy renumbers destinations in the order they
 * first appear after sorting.
 */
package com.welrira.utils;

import com.welrira.net.protocol.objects.FavoriteLocation;
import com.welrira.net.protocol.objects.FavoriteLocationList;
import com.welrira.net.protocol.objects.RouteHistory;
import com.welrira.net.protocol.objects.RouteHistoryEntry;
import com.welrira.net.protocol.objects.Waypoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import unnamed.HistoryEntryComparator;

public class UserApplicationSettingsTrimmer {

	public static final int DEFAULT_MAX_POINTS = 100;

	public static final int DEFAULT_MAX_DAYS = 90;

	public static final int DEFAULT_MAX_ENTRIES = 150;

	public static boolean favoritesTrimmingNeeded(FavoriteLocationList source) {
		return favoritesTrimmingNeeded(source, DEFAULT_MAX_POINTS);
	}

	/**
	 * Counts only entries with a null label and returns true as soon as the count passes
	 * maxPoints; with a limit of 100, the 101st unlabelled entry triggers it.
	 */
	public static boolean favoritesTrimmingNeeded(FavoriteLocationList source, int maxPoints) {
		int timesUsed = 0;
		for (FavoriteLocation location : source) {
			String label = location.getLabel();
			if (label == null) {
				timesUsed++;
				if (timesUsed > maxPoints) {
					return true;
				}
			}
		}
		return false;
	}

	public static FavoriteLocationList trimFavoriteLocations(FavoriteLocationList source) {
		return trimFavoriteLocations(source, DEFAULT_MAX_POINTS);
	}

	public static FavoriteLocationList trimFavoriteLocations(FavoriteLocationList source, int maxPoints) {

		List<FavoriteLocation> temp = new ArrayList<FavoriteLocation>();
		int favoritesAdded = 0;
		for (FavoriteLocation location : source) {
			String label = location.getLabel();
			if (label == null) {
				// The post-increment compares the count before adding, so exactly the first
				// maxPoints unlabelled entries are kept, in source order.
				if (favoritesAdded++ < maxPoints) {
					temp.add(location);
				}
			} else {
				temp.add(location);
			}
		}

		FavoriteLocationList result = new FavoriteLocationList(temp.toArray(new FavoriteLocation[0]));
		return result;
	}

	public static boolean routeHistoryTrimmingNeeded(RouteHistory source) {
		return routeHistoryTrimmingNeeded(source, DEFAULT_MAX_POINTS,
				DEFAULT_MAX_DAYS, DEFAULT_MAX_ENTRIES);
	}

	public static boolean routeHistoryTrimmingNeeded(RouteHistory source,
			int maxPoints, int maxDays, int maxEntries) {

		if (source.getDestinations().size() > maxPoints) {
			return true;
		}

		// The cut-off is the current time minus maxDays, and any entry stamped before it means
		// trimming is needed.
		Date maxOldDate = new Date(new Date().getTime() - TimeUnit.DAYS.toMillis(maxDays));

		for (RouteHistoryEntry entry : source.getEntries()) {
			if (entry.getTimestamp().before(maxOldDate)) {
				return true;
			}
		}

		int size = source.getDestinations().size();
		int entriesSize = source.getEntries().size();
		// Counts entries per destination index; each index must be below the destination count, or
		// the array access throws.
		int[] entriesForPoint = new int[size];
		for (int i = 0; i < entriesSize; i++) {
			int key = source.getEntries().get(i).getDestinationIndex();
			entriesForPoint[key]++;
			if (entriesForPoint[key] > maxEntries) {
				return true;
			}
		}

		return false;
	}

	public static RouteHistory trimRouteHistory(RouteHistory source) {

		return trimRouteHistory(source, DEFAULT_MAX_POINTS, DEFAULT_MAX_DAYS,
				DEFAULT_MAX_ENTRIES);
	}

	public static RouteHistory trimRouteHistory(RouteHistory source,
			int maxPoints, int maxDays, int maxEntries) {

		final List<RouteHistoryEntry> sourceEntries = source.getEntries();

		HashMap<Waypoint, List<RouteHistoryEntry>> temp = new LinkedHashMap<Waypoint, List<RouteHistoryEntry>>();

		Date oldestDate = new Date(new Date().getTime() - TimeUnit.DAYS.toMillis(maxDays));
		ArrayList<RouteHistoryEntry> eligibleEntries = new ArrayList<RouteHistoryEntry>();

		for (RouteHistoryEntry entry : sourceEntries) {
			// Keeps entries at or after the cut-off, which is the complement of the before() test
			// in the check.
			if (oldestDate.compareTo(entry.getTimestamp()) <= 0) {
				eligibleEntries.add(entry);
			}
		}

		// The order this comparator sets decides which entries survive the per-destination cap and
		// the order in which destinations are numbered.
		Collections.sort(eligibleEntries, new HistoryEntryComparator(9));
		
		for (RouteHistoryEntry rhe : eligibleEntries) {
			final Waypoint destination = source.getDestination(rhe.getDestinationIndex());
			
			// Groups by Waypoint through equals and hashCode, so equal waypoints stored at
			// different indices merge into one group.
			List<RouteHistoryEntry> entries = temp.get(destination);
			if (entries == null) {
				entries = new ArrayList<RouteHistoryEntry>();
				temp.put(destination, entries);
			}
			
			// Entries beyond maxEntries for a destination are dropped, keeping those that came
			// first in sorted order.
			if (entries.size() < maxEntries) {
				entries.add(rhe);
			}
		}

		List<Waypoint> resultDestinations = new ArrayList<Waypoint>();
		List<RouteHistoryEntry> resultEntries = new ArrayList<RouteHistoryEntry>();
		
		for (Map.Entry<Waypoint, List<RouteHistoryEntry>> entry : temp.entrySet()) {
			// The size before adding is also the new index of this destination, so its entries are
			// rebuilt to point at that index.
			int destinations = resultDestinations.size();
			// Stops once maxPoints destinations are taken; the map keeps first-insertion order, so
			// later groups are dropped whole.
			if (destinations >= maxPoints) {
				break;
			}
			
			final Waypoint destination = entry.getKey();
			final List<RouteHistoryEntry> entries = entry.getValue();

			resultDestinations.add(destination);
			
			for (RouteHistoryEntry rhe : entries) {
				resultEntries.add(new RouteHistoryEntry(rhe.getStart(), destinations, rhe.getTimestamp()));
			}
		}

		RouteHistory result = new RouteHistory(
				resultDestinations.toArray(new Waypoint[0]),
				resultEntries.toArray(new RouteHistoryEntry[0]));

		return result;
	}
}
