/*
 * Caches server-supplied reference data on the client: categories, icon stores, the search
 * dictionary, road, speed and traffic tables, route and warning types, parking data and more, each
 * held in a wrapper that carries a hash. A store is rebuilt from a DataChunk, and
 * prepareSynchronizeRequest reports each held hash so the server can decide what to resend.
 * onResponseReceived then swaps in every item the reply carries, and toDataChunk writes the state
 * back under the same keys the DataChunk constructor reads. Getters unwrap a holder or fall back
 * to an EMPTY constant, and most methods lock the instance so merging, reading and saving do not
 * interleave.
 */
package com.welrira.model.storage;

import com.welrira.datamodel.maps.compact.FreeSearchDictionary;
import com.welrira.datamodel.maps.compact.GeometryBrushesCollection;
import com.welrira.datamodel.maps.compact.RoadCategoriesCollection;
import com.welrira.datamodel.maps.compact.SpeedLimitsCollection;
import com.welrira.datamodel.maps.compact.TrafficLevelsCollection;
import com.welrira.net.protocol.keys.IconStoreNames;
import com.welrira.net.protocol.objects.CategoriesHelper;
import com.welrira.net.protocol.objects.CategoriesHelperWithHash;
import com.welrira.net.protocol.objects.FreeSearchDictionaryWithHash;
import com.welrira.net.protocol.objects.GeometryBrushesCollectionWithHash;
import com.welrira.net.protocol.objects.IconStoreConfig;
import com.welrira.net.protocol.objects.IconStoreConfigSet;
import com.welrira.net.protocol.objects.IconStoreDataSet;
import com.welrira.net.protocol.objects.IconStoreDataWithHash;
import com.welrira.net.protocol.objects.ObjectWithHash;
import com.welrira.net.protocol.objects.ParkingOperatorCollection;
import com.welrira.net.protocol.objects.ParkingPaymentCollection;
import com.welrira.net.protocol.objects.ParkingPaymentData;
import com.welrira.net.protocol.objects.ParkingPaymentDataWithHash;
import com.welrira.net.protocol.objects.PoiDescriptors;
import com.welrira.net.protocol.objects.PoiDescriptorsWithHash;
import com.welrira.net.protocol.objects.RoadCategoriesCollectionWithHash;
import com.welrira.net.protocol.objects.RoamingWizard;
import com.welrira.net.protocol.objects.RoamingWizardWithHash;
import com.welrira.net.protocol.objects.RouteTypesCollection;
import com.welrira.net.protocol.objects.RouteTypesCollectionWithHash;
import com.welrira.net.protocol.objects.SearchShortcutsCollectionWithHash;
import com.welrira.net.protocol.objects.SoundsConfig;
import com.welrira.net.protocol.objects.SpeedLimitsCollectionWithHash;
import com.welrira.net.protocol.objects.SplashConfig;
import com.welrira.net.protocol.objects.TrafficLevelsCollectionWithHash;
import com.welrira.net.protocol.objects.TwitterTrafficCitiesWithHash;
import com.welrira.net.protocol.objects.TwitterTrafficCityCollection;
import com.welrira.net.protocol.objects.WarningTypesCollection;
import com.welrira.net.protocol.objects.WarningTypesCollectionWithHash;
import com.welrira.net.protocol.request.SynchronizeRequest;
import com.welrira.net.protocol.response.SynchronizeResponse;
import com.welrira.searching.v3.SearchShortcutsCollection;

/**
 * The DataChunk constructor is the reverse of toDataChunk, so any key added, renamed or dropped in
 * one must change in the other too, or that item is lost on the next reload.
 */
public class LocalStore implements DataChunk.Serializable {
   /**
    * Each holder field below stays null until a chunk or a response supplies it; getters turn a
    * null result into an EMPTY value, and the request passes the field through
    * ObjectWithHash.safeGetHash.
    */
   public CategoriesHelperWithHash placeCategories;
   public CategoriesHelperWithHash landscapeCategories;
   /**
    * The only final field: one set is updated in place by name, both on load and on merge, rather
    * than being replaced.
    */
   public final IconStoreDataSet icons = new IconStoreDataSet();
   public FreeSearchDictionaryWithHash freeSearchDictionary;
   public RoadCategoriesCollectionWithHash roadCategories;
   public SpeedLimitsCollectionWithHash speedLimits;
   public TrafficLevelsCollectionWithHash trafficLevels;
   public GeometryBrushesCollectionWithHash geometryBrushes;
   public SearchShortcutsCollectionWithHash shortcuts;
   public RouteTypesCollectionWithHash routeTypes;
   public WarningTypesCollectionWithHash warningTypes;
   public RoamingWizardWithHash roamingWizard;
   public ParkingPaymentDataWithHash parkingPayments;
   public TwitterTrafficCitiesWithHash twitterTrafficCities;
   public PoiDescriptorsWithHash poiDescriptors;

   /**
    * Leaves every holder field null; the DataChunk constructor calls it first so the icon set
    * exists before it is filled.
    */
   public LocalStore() {
   }

   /**
    * Same request as the four-argument form, with no splash configuration.
    */
   public synchronized SynchronizeRequest prepareSynchronizeRequest(final LocalStore.IconSizeProvider provider, final Integer ui, final SoundsConfig sounds) {
      return prepareSynchronizeRequest(provider, ui, sounds, (SplashConfig)null);
   }

   /**
    * The sounds and splash configurations come from the caller and are not kept here; every other
    * entry is a hash of locally held data or an icon config built from it.
    */
   public synchronized SynchronizeRequest prepareSynchronizeRequest(
      final LocalStore.IconSizeProvider provider, final Integer ui, final SoundsConfig sounds, final SplashConfig splash) {
      // Arguments are positional, so their order must follow the SynchronizeRequest constructor
      // exactly; sounds sits between shortcuts and routeTypes, and splash between warningTypes and
      // roamingWizard.
      return new SynchronizeRequest(
         ObjectWithHash.safeGetHash(this.placeCategories),
         ObjectWithHash.safeGetHash(this.landscapeCategories),
         new IconStoreConfigSet.Builder()
            .addPlaceCategories(this.createIconConfig(provider, ui, "icons.plc"))
            .addPublicTransport(this.createIconConfig(provider, ui, "icons.pub"))
            .addMarkers(this.createIconConfig(provider, ui, "icons.mrk"))
            .addGroups(this.createIconConfig(provider, ui, "icons.grp"))
            .addSpeedLimits(this.createIconConfig(provider, ui, "icons.lim"))
            .addCoupons(this.createIconConfig(provider, ui, "icons.cpn"))
            .addServices(this.createIconConfig(provider, ui, "icons.srv"))
            .addDecorations(this.createIconConfig(provider, ui, "icons.dec"))
            .addSounds(this.createIconConfig(provider, ui, "icons.snd"))
            .addPlaceInfoButtons(this.createIconConfig(provider, ui, "icons.pib"))
            .addWarnings(this.createIconConfig(provider, ui, "icons.wrn"))
            .addNotifications(this.createIconConfig(provider, ui, "icons.not"))
            .addParkingTypes(this.createIconConfig(provider, ui, "icons.par"))
            .addPaymentTypes(this.createIconConfig(provider, ui, "icons.pay"))
            .build(),
         ObjectWithHash.safeGetHash(this.freeSearchDictionary),
         ObjectWithHash.safeGetHash(this.roadCategories),
         ObjectWithHash.safeGetHash(this.speedLimits),
         ObjectWithHash.safeGetHash(this.trafficLevels),
         ObjectWithHash.safeGetHash(this.geometryBrushes),
         ObjectWithHash.safeGetHash(this.shortcuts),
         sounds,
         ObjectWithHash.safeGetHash(this.routeTypes),
         ObjectWithHash.safeGetHash(this.warningTypes),
         splash,
         ObjectWithHash.safeGetHash(this.roamingWizard),
         ObjectWithHash.safeGetHash(this.parkingPayments),
         ObjectWithHash.safeGetHash(this.twitterTrafficCities),
         ObjectWithHash.safeGetHash(this.poiDescriptors)
      );
   }

   /**
    * Restores a store saved by toDataChunk; each key read here must equal the one written there.
    */
   public LocalStore(DataChunk chunk) {
      this();
      this.placeCategories = CategoriesHelperWithHash.unwrap(chunk.getChunk("plc.cat"));
      this.landscapeCategories = CategoriesHelperWithHash.unwrap(chunk.getChunk("lnd.cat"));

      // Stores are read under every name in IconStoreNames.ARRAY, while toDataChunk writes under
      // the names the set currently holds, so a store saved under a name outside that array is not
      // read back.
      for(String key : IconStoreNames.ARRAY) {
         this.icons.update(key, IconStoreDataWithHash.unwrap(chunk.getChunk(key)));
      }

      this.freeSearchDictionary = FreeSearchDictionaryWithHash.unwrap(chunk.getChunk("dictionary"));
      this.roadCategories = RoadCategoriesCollectionWithHash.unwrap(chunk.getChunk("road.cat"));
      this.speedLimits = SpeedLimitsCollectionWithHash.unwrap(chunk.getChunk("speed.lmt"));
      this.trafficLevels = TrafficLevelsCollectionWithHash.unwrap(chunk.getChunk("traffic.lvl"));
      this.geometryBrushes = GeometryBrushesCollectionWithHash.unwrap(chunk.getChunk("geometry.brs"));
      this.shortcuts = SearchShortcutsCollectionWithHash.unwrap(chunk.getChunk("search.srt"));
      this.routeTypes = RouteTypesCollectionWithHash.unwrap(chunk.getChunk("routes"));
      this.warningTypes = WarningTypesCollectionWithHash.unwrap(chunk.getChunk("warnings"));
      this.roamingWizard = RoamingWizardWithHash.unwrap(chunk.getChunk("roaming.wiz"));
      this.parkingPayments = ParkingPaymentDataWithHash.unwrap(chunk.getChunk("park.pay"));
      this.twitterTrafficCities = TwitterTrafficCitiesWithHash.unwrap(chunk.getChunk("twtr.cities"));
      this.poiDescriptors = PoiDescriptorsWithHash.unwrap(chunk.getChunk("poi.descriptors"));
   }

   /**
    * Pairs the size the provider gives for this store with the hash of the data held under the
    * same name; for "icons.plc" it calls provider.getIconSize("icons.plc") and hashes
    * icons.get("icons.plc"), then attaches ui unchanged.
    */
   public final synchronized IconStoreConfig createIconConfig(LocalStore.IconSizeProvider provider, Integer ui, String name) {
      return new IconStoreConfig(provider.getIconSize(name), ObjectWithHash.safeGetHash(this.icons.get(name)), ui);
   }

   /**
    * Getters of this shape unwrap the holder with getObject and return the type's EMPTY constant
    * when that yields null, so callers never need a null check.
    */
   public synchronized FreeSearchDictionary getFreeSearchDictionary() {
      FreeSearchDictionary value = ObjectWithHash.getObject(this.freeSearchDictionary);
      return value != null ? value : FreeSearchDictionary.EMPTY;
   }

   /**
    * Same unwrap-or-EMPTY rule, applied to the geometry brushes holder.
    */
   public synchronized GeometryBrushesCollection getGeometryBrushes() {
      GeometryBrushesCollection value = ObjectWithHash.getObject(this.geometryBrushes);
      return value != null ? value : GeometryBrushesCollection.EMPTY;
   }

   /**
    * Not synchronized: it hands out the live set that onResponseReceived updates in place.
    */
   public IconStoreDataSet getIcons() {
      return this.icons;
   }

   /**
    * The holder is read under the lock; Java monitors are reentrant, so the inner block on the
    * same object takes the lock again without blocking.
    */
   public CategoriesHelper getLandscapeCategories() {
      synchronized(this) {
         CategoriesHelperWithHash holder = this.landscapeCategories;
         synchronized(this) {
            CategoriesHelper value = ObjectWithHash.getObject(holder);
            return value != null ? value : CategoriesHelper.EMPTY;
         }
      }
   }

   /**
    * Reads the same parkingPayments holder as getParkingPayments, returning its operators part or
    * ParkingOperatorCollection.EMPTY.
    */
   public synchronized ParkingOperatorCollection getParkingOps() {
      ParkingPaymentData parkingPaymentData = ObjectWithHash.getObject(this.parkingPayments);
      return parkingPaymentData != null ? parkingPaymentData.getOperators() : ParkingOperatorCollection.EMPTY;
   }

   /**
    * Returns the payments part of the parking data, or ParkingPaymentCollection.EMPTY when no
    * parking data is held.
    */
   public synchronized ParkingPaymentCollection getParkingPayments() {
      ParkingPaymentData parkingPaymentData = ObjectWithHash.getObject(this.parkingPayments);
      return parkingPaymentData != null ? parkingPaymentData.getPayments() : ParkingPaymentCollection.EMPTY;
   }

   /**
    * Same locking and EMPTY fallback as getLandscapeCategories, for the place categories holder.
    */
   public CategoriesHelper getPlaceCategories() {
      synchronized(this) {
         CategoriesHelperWithHash holder = this.placeCategories;
         synchronized(this) {
            CategoriesHelper value = ObjectWithHash.getObject(holder);
            return value != null ? value : CategoriesHelper.EMPTY;
         }
      }
   }

   /**
    * Unwraps the POI descriptors holder, falling back to PoiDescriptors.EMPTY.
    */
   public synchronized PoiDescriptors getPoiDescriptors() {
      PoiDescriptors value = ObjectWithHash.getObject(this.poiDescriptors);
      return value != null ? value : PoiDescriptors.EMPTY;
   }

   public synchronized RoadCategoriesCollection getRoadCategories() {
      RoadCategoriesCollection value = ObjectWithHash.getObject(this.roadCategories);
      return value != null ? value : RoadCategoriesCollection.EMPTY;
   }

   /**
    * Falls back to RoamingWizard.EMPTY when the holder yields no wizard.
    */
   public synchronized RoamingWizard getRoamingWizard() {
      RoamingWizard value = ObjectWithHash.getObject(this.roamingWizard);
      return value != null ? value : RoamingWizard.EMPTY;
   }

   public synchronized RouteTypesCollection getRouteTypes() {
      RouteTypesCollection value = ObjectWithHash.getObject(this.routeTypes);
      return value != null ? value : RouteTypesCollection.EMPTY;
   }

   public synchronized SearchShortcutsCollection getShortcuts() {
      SearchShortcutsCollection value = ObjectWithHash.getObject(this.shortcuts);
      return value != null ? value : SearchShortcutsCollection.EMPTY;
   }

   public synchronized SpeedLimitsCollection getSpeedLimits() {
      SpeedLimitsCollection value = ObjectWithHash.getObject(this.speedLimits);
      return value != null ? value : SpeedLimitsCollection.EMPTY;
   }

   public synchronized TrafficLevelsCollection getTrafficLevels() {
      TrafficLevelsCollection value = ObjectWithHash.getObject(this.trafficLevels);
      return value != null ? value : TrafficLevelsCollection.EMPTY;
   }

   /**
    * Falls back to TwitterTrafficCityCollection.EMPTY when the holder yields no city list.
    */
   public synchronized TwitterTrafficCityCollection getTwitterTrafficCityList() {
      TwitterTrafficCityCollection value = ObjectWithHash.getObject(this.twitterTrafficCities);
      return value != null ? value : TwitterTrafficCityCollection.EMPTY;
   }

   public synchronized WarningTypesCollection getWarningTypes() {
      WarningTypesCollection value = ObjectWithHash.getObject(this.warningTypes);
      return value != null ? value : WarningTypesCollection.EMPTY;
   }

   /**
    * Each item is replaced only when the response carries it; a null getter result keeps the
    * current holder, so a reply listing only changed items leaves the rest untouched.
    */
   public synchronized void onResponseReceived(SynchronizeResponse response) {
      CategoriesHelperWithHash v;
      // Place and landscape categories share one local variable because both arrive as
      // CategoriesHelperWithHash.
      if ((v = response.getPlaceCategories()) != null) {
         this.placeCategories = v;
      }

      if ((v = response.getLandscapeCategories()) != null) {
         this.landscapeCategories = v;
      }

      // merge every received icon store into the local set
      response.getIcons().iterate((name, value) -> this.icons.update(name, value));
      // Every remaining item repeats the same pattern: read once into a local, then assign only if
      // it is not null.
      FreeSearchDictionaryWithHash dictionary;
      if ((dictionary = response.getFreeSearchDictionary()) != null) {
         this.freeSearchDictionary = dictionary;
      }

      RoadCategoriesCollectionWithHash roadCategoriesHolder;
      if ((roadCategoriesHolder = response.getRoadCategories()) != null) {
         this.roadCategories = roadCategoriesHolder;
      }

      SpeedLimitsCollectionWithHash speedLimitsHolder;
      if ((speedLimitsHolder = response.getSpeedLimits()) != null) {
         this.speedLimits = speedLimitsHolder;
      }

      TrafficLevelsCollectionWithHash trafficLevelsHolder;
      if ((trafficLevelsHolder = response.getTrafficLevels()) != null) {
         this.trafficLevels = trafficLevelsHolder;
      }

      GeometryBrushesCollectionWithHash geometryBrushesHolder;
      if ((geometryBrushesHolder = response.getGeometryBrushes()) != null) {
         this.geometryBrushes = geometryBrushesHolder;
      }

      SearchShortcutsCollectionWithHash shortcutsHolder;
      if ((shortcutsHolder = response.getShortcuts()) != null) {
         this.shortcuts = shortcutsHolder;
      }

      RouteTypesCollectionWithHash routeTypesHolder;
      if ((routeTypesHolder = response.getRouteTypes()) != null) {
         this.routeTypes = routeTypesHolder;
      }

      WarningTypesCollectionWithHash warningTypesHolder;
      if ((warningTypesHolder = response.getWarningTypes()) != null) {
         this.warningTypes = warningTypesHolder;
      }

      RoamingWizardWithHash roamingWizardHolder;
      if ((roamingWizardHolder = response.getRoamingWizard()) != null) {
         this.roamingWizard = roamingWizardHolder;
      }

      ParkingPaymentDataWithHash parkingPaymentsHolder;
      if ((parkingPaymentsHolder = response.getParkingPayments()) != null) {
         this.parkingPayments = parkingPaymentsHolder;
      }

      TwitterTrafficCitiesWithHash twitterTrafficCitiesHolder;
      if ((twitterTrafficCitiesHolder = response.getTwitterTrafficCities()) != null) {
         this.twitterTrafficCities = twitterTrafficCitiesHolder;
      }

      // The last item merged; a new item needs a field, a branch here, keys in both the DataChunk
      // constructor and toDataChunk, and a hash in the request.
      PoiDescriptorsWithHash poiDescriptorsHolder;
      if ((poiDescriptorsHolder = response.getPoiDescriptors()) != null) {
         this.poiDescriptors = poiDescriptorsHolder;
      }
   }

   /**
    * Runs under the instance lock, so a merge cannot change fields halfway through a save.
    */
   @Override
   public synchronized DataChunk toDataChunk() {
      // Keys used below must match those read by the DataChunk constructor; icon stores use their
      // own names as keys.
      DataChunk dataChunk = new DataChunk();
      dataChunk.put("plc.cat", this.placeCategories);
      dataChunk.put("lnd.cat", this.landscapeCategories);
      // each icon store is saved under its own name
      this.icons.iterate((name, value) -> dataChunk.put(name, value));
      dataChunk.put("dictionary", this.freeSearchDictionary);
      dataChunk.put("road.cat", this.roadCategories);
      dataChunk.put("speed.lmt", this.speedLimits);
      dataChunk.put("traffic.lvl", this.trafficLevels);
      dataChunk.put("geometry.brs", this.geometryBrushes);
      dataChunk.put("search.srt", this.shortcuts);
      dataChunk.put("routes", this.routeTypes);
      dataChunk.put("warnings", this.warningTypes);
      dataChunk.put("roaming.wiz", this.roamingWizard);
      dataChunk.put("park.pay", this.parkingPayments);
      dataChunk.put("twtr.cities", this.twitterTrafficCities);
      // Written last, matching the order in which the constructor reads it.
      dataChunk.put("poi.descriptors", this.poiDescriptors);
      return dataChunk;
   }
   
   /**
    * Supplies the icon size the client wants for a given store name, such as "icons.plc";
    * createIconConfig calls it once per store while building a request.
    */
   public static interface IconSizeProvider {
	      int getIconSize(String storeName);
	   }
}
