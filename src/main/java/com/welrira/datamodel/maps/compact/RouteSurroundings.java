/*
 * Collects the codes of all tiles at a given level lying within a radius of a track. It samples
 * points along the track, builds a CircleBasedBoundingBox of that radius around each, and asks
 * TileCache for the covering tile codes. Samples are spaced (√2 − 1) times the radius apart,
 * carried across segment boundaries, and the last point is always added, after which all codes are
 * merged into one IntegerSet.
 */
package com.welrira.datamodel.maps.compact;

import com.pellevio.geom.FPSphericalProjection;
import com.welrira.datamodel.Landmark;
import com.welrira.utils.IntegerSet;

import java.util.ArrayList;

public class RouteSurroundings {

	public static IntegerSet getSurroundingTileCodes(PackedLandmarks track, int level, double meters) {
		return getSurroundingTileCodes(track, 0, track.length(), level, meters);
	}
	
	public static IntegerSet getSurroundingTileCodes(PackedLandmarks track, int startIndex, int endIndex, int level, double meters) {

		// The OR of startIndex, endIndex and their difference is negative if any of them is,
		// rejecting negative indexes and an end before the start in one test.
		if (((startIndex | endIndex | (endIndex - startIndex)) < 0) || track.length() < endIndex)
			throw new IllegalArgumentException();
		
		if (endIndex - startIndex == 0)
			return new IntegerSet();

		ArrayList<int[]> results = new ArrayList<int[]>(endIndex - startIndex);
		// For meters = 100 samples fall about 41.4 m apart.
		double samplingRateMeters = (Math.sqrt(2) - 1) * meters;
		double travelledOverSegment = 0;
		int totalCodes = 0;
		
		// Segments run from point startIndex-1 to startIndex onward, so a one-point range skips
		// the loop and only the final box is added.
		startIndex++;
		
		double prevLatitude, prevLongitude;
		
		Landmark prevPoint = track.get(startIndex - 1);
		prevLatitude = prevPoint.getLatitude();
		prevLongitude = prevPoint.getLongitude();		
		
		for (int i = startIndex; i < endIndex; ++i) {
			final Landmark point = track.get(i);
			final double currLatitude = point.getLatitude();
			final double currLongitude = point.getLongitude();
			
			double latitudeDiff = currLatitude - prevLatitude;
			double longitudeDiff = currLongitude - prevLongitude;

			double segmentLength = FPSphericalProjection.distanceApproximated(prevLatitude, prevLongitude, currLatitude, currLongitude);
			
			// position goes from 0 to below 1 and interpolates latitude and longitude linearly
			// between the segment's ends.
			while (travelledOverSegment < segmentLength) {
				double position = travelledOverSegment / segmentLength;
				
				int[] codes = TileCache.getTileCodesFor(new CircleBasedBoundingBox(prevLatitude+latitudeDiff*position, prevLongitude+longitudeDiff*position, meters), level);
				results.add(codes);
				totalCodes += codes.length;
				travelledOverSegment += samplingRateMeters;
			}
			
			// Keeps the overshoot past this segment's end, so the next segment's first sample
			// starts that far in.
			travelledOverSegment -= segmentLength;
			
			prevLatitude = currLatitude;
			prevLongitude = currLongitude;
		}
		
		// The loop never samples at segmentLength itself, so the last point is added here.
		int[] codes = TileCache.getTileCodesFor(new CircleBasedBoundingBox(prevLatitude, prevLongitude, meters), level);
		results.add(codes);
		totalCodes += codes.length;
		
		int[] allCodes = new int[totalCodes];
		int pos = 0;
		
		for (int[] codesSet : results) {
			System.arraycopy(codesSet, 0, allCodes, pos, codesSet.length);
			pos+=codesSet.length;
		}
		return new IntegerSet(allCodes);
	}

}
