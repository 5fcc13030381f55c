/*
 * Maps several library callback interfaces onto one class whose integer kind, fixed at
 * construction, picks what apply, extract and parseJson do. apply handles event-store database
 * work: clearing tables, listing transport contexts, reading single longs, testing or advancing
 * cursors and joining blobs. Any other kind serializes a crash report to UTF-8 JSON bytes. extract
 * reads facts about the running app or device from a Context, and parseJson builds report model
 * objects from a JsonReader, creating a nested adapter of another kind for thread frames; the
 * remaining callbacks ignore kind.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.send.DataTransportCrashlyticsReportSender;
import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

// One class serving many callback roles; the constructor argument selects the behaviour.
public final class CrashlyticsReportAdapter implements JsonDeserializer, TransportScheduleCallback, LibraryVersionComponent.VersionExtractor, ComponentRegistrarProcessor, Deferred.DeferredHandler, Transformer, SuccessContinuation {
   /**
    * Selects the branch in apply, extract and parseJson; a value outside one method's cases takes
    * that method's fallback, e.g. kind 11 passed to apply serializes a report.
    */
   public final int kind;

   public CrashlyticsReportAdapter(int theKind) {
      this.kind = theKind;
   }

   /**
    * Scheduling failures reported here are ignored; the exception is neither logged nor rethrown.
    */
   @Override
   public final void onSchedule(Exception exception) {
   }

   /**
    * Kinds 1 to 10 expect a database, cursor or throwable as input; every other kind skips the
    * switch and reaches the report serialization after it.
    */
   @Override
   public final Object apply(Object input) {
      int theKind = this.kind;
      // Result for kind 6; starts true and is cleared only when the cursor has no rows.
      boolean returnValue = true;
      String extras;
      TransportContext context;
      Long returnValue0;
      byte[] blob;


      switch (theKind) {
         // Kind 1 empties both tables, passing a null where clause so every row is removed; events
         // are deleted before the transport contexts they refer to.
         case 1:
            SQLiteDatabase db = (SQLiteDatabase) input;
            Encoding enc = SQLiteEventStore.f;
            db.delete("events", null, new String[0]);
            db.delete("transport_contexts", null, new String[0]);
            return null;

         // Kind 2 selects each transport context that has at least one event, using distinct so a
         // context with many events appears once; the cursor is handed on together with a kind 8
         // adapter, whose apply turns such rows into TransportContext objects.
         case 2:
            SQLiteDatabase db2 = (SQLiteDatabase) input;
            Encoding enc2 = SQLiteEventStore.f;
            Cursor cursor1 = db2.rawQuery(
               "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
               , new String[0]
            );
            CrashlyticsReportAdapter toUse = new CrashlyticsReportAdapter(8);
            return SQLiteEventStore.f(cursor1, toUse);

         // Kinds 3 and 5 never return: each wraps the given cause in a SynchronizationException,
         // differing only in whether the message names opening the database or acquiring the lock.
         case 3:
            Throwable tf = (Throwable) input;
            Encoding enc3 = SQLiteEventStore.f;
            throw new SynchronizationException("Timed out while trying to open db.", tf);

         // Kind 4 reads the first column of the next row as a long, or 0 when no row remains;
         // compare kind 9, which yields null in that case.
         case 4:
            Cursor cursor = (Cursor) input;
            Encoding enc4 = SQLiteEventStore.f;
            if(cursor.moveToNext()) {
               return cursor.getLong(0);
            } else {
               return 0L;
            }
         case 5:
            Throwable tr = (Throwable) input;
            Encoding enc5 = SQLiteEventStore.f;
            throw new SynchronizationException("Timed out while trying to acquire the lock.", tr);

         // Kind 6 reports whether the cursor holds any rows: a count of 0 gives false, 3 gives
         // true.
         case 6:
            Cursor c = (Cursor) input;
            Encoding enc6 = SQLiteEventStore.f;
            if(c.getCount() <= 0) returnValue = false;
            return returnValue;

         // Kind 7 moves the cursor forward and returns whether it landed on a row, so calling it
         // changes the cursor position.
         case 7:
            Cursor curs = (Cursor) input;
            return curs.moveToNext();

         // Kind 8 builds one TransportContext per remaining row, reading columns 1 to 3 in the
         // order of kind 2's select list: backend name, priority mapped from its stored int, then
         // extras.
         case 8:
            Cursor cursor0 = (Cursor) input;
            Encoding encoding = SQLiteEventStore.f;
            List contexts = new ArrayList();
            while(cursor0.moveToNext()) {
               TransportContext.Builder builder = TransportContext.builder()
               .setBackendName(cursor0.getString(1))
               .setPriority(PriorityMapping.valueOf(cursor0.getInt(2)));
               extras = cursor0.getString(3);
               // Null extras stay null; otherwise the stored text is Base64-decoded back to bytes
               // before being set on the builder.
               byte[] extrasBytes = extras == null? null : Base64.decode(extras, 0);
               context = builder.setExtras(extrasBytes).build();
               contexts.add(context);
            }

            return contexts;

         // Kind 9 returns the next row's first column as a long, or null when no row remains, so
         // an empty result can be told apart from a stored 0.
         case 9:
            Cursor cursor2 = (Cursor) input;
            Encoding enc9 = SQLiteEventStore.f;
            returnValue0 = null;
            if(cursor2.moveToNext()) {
               return cursor2.getLong(0);
            } else {
               return returnValue0;
            }
         // Kind 10 concatenates the blob in the first column of every row, in cursor order.
         case 10:
            Cursor cursor3 = (Cursor) input;
            Encoding enc10 = SQLiteEventStore.f;
            List list = new ArrayList();
            int size = 0;
            // The first pass collects the blobs and sums their lengths so the output is allocated
            // once at its exact size.
            while(cursor3.moveToNext()) {
               blob = cursor3.getBlob(0);
               list.add(blob);
               size += blob.length;
            }

            byte[] ret = new byte[size];
            int i = 0;
            // The second pass copies each blob at the running offset; blobs of 3 and 5 bytes give
            // an 8-byte array with the second blob starting at index 3, and no rows give an empty
            // array.
            for(int pos = 0; i < list.size(); ++i) {
               blob = (byte[])list.get(i) ;
               System.arraycopy(blob, 0, ret, pos, blob.length);
               pos += blob.length;
            }

            return ret;
      }

      // Any kind outside 1 to 10 reaches this point; the input is cast to CrashlyticsReport, so an
      // input of another type throws ClassCastException.
      CrashlyticsReport report = (CrashlyticsReport)input;
      // The report is turned into a string through reportToJson and returned as its UTF-8 bytes.
      return DataTransportCrashlyticsReportSender.c.reportToJson(report).getBytes(Charset.forName("UTF-8"));
   }

   /**
    * The fetched container is cast but not used; the returned task is already complete with a null
    * result.
    */
   @Override
   public final Task then(Object object) {
      ConfigContainer container = (ConfigContainer) object;
      return Tasks.forResult(null);
   }

   /**
    * Deferred provider arrivals are ignored.
    */
   @Override
   public final void handle(Provider provider) {

   }

   /**
    * Passes the registrar's components through unchanged, with no wrapping or filtering.
    */
   @Override
   public final List processRegistrar(ComponentRegistrar theComponentRegistrar) {

      return theComponentRegistrar.getComponents();
   }

   @Override
   public final String extract(Object theInput) {

      int aid = this.kind;
      // Starts from an empty string, which is what is returned whenever the requested value cannot
      // be read.
      String result = "";

      switch (aid) {
         // Kind 11 yields the app's target SDK level as decimal text; a null ApplicationInfo
         // leaves the empty string.
         case 11:
            Context context8 = (Context) theInput;
            ApplicationInfo info9 = context8.getApplicationInfo();
            if(info9 != null) {
               result = String.valueOf(info9.targetSdkVersion);
            }

            break;

         // Kind 12 does the same for the minimum SDK level.
         case 12:
            Context context3 = (Context) theInput;
            ApplicationInfo info4 = context3.getApplicationInfo();
            if(info4 != null) {
               result = String.valueOf(info4.minSdkVersion);
            }

            break;

         // Kind 13 classifies the device by system features, checked in this order so the first
         // match wins: television, watch, automotive, embedded; a device with none of them yields
         // the empty string.
         case 13:
            Context context6 = (Context) theInput;
            if(context6.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
               result = "tv";
            } else if(context6.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
               result = "watch";
            } else if(context6.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
               result = "auto";
            } else if(context6.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
               result = "embedded";
            }
            break;

         // Any other kind reports the installer of this app's package, passed through
         // FirebaseCommonRegistrar.a; when no installer is recorded the result stays empty.
         default:
         Context appContext = (Context) theInput;
         String installerPackageName = appContext.getPackageManager().getInstallerPackageName(appContext.getPackageName());
         if(installerPackageName != null) {
            result = FirebaseCommonRegistrar.a(installerPackageName);
         }
      }

      return result;

   }

   /**
    * Object-parsing kinds consume the whole object, closing brace included, so the caller's reader
    * is left at the next token.
    */
   @Override
   public Object parseJson(JsonReader jsonReader)
      throws IOException {

      int theKind = this.kind;


      // Kind 17 is handled by this first switch and returns; every other kind falls through to the
      // second switch.
      switch (theKind) {
         case 17:
            return CrashlyticsReportJsonTransform.e(jsonReader);
         }

      switch (theKind) {
         // Kind 18 builds a file payload entry: the filename as given and the contents
         // Base64-decoded to bytes.
         case 18:
            DataEncoder unused = CrashlyticsReportJsonTransform.a;
            CrashlyticsReport.FilesPayload.File.Builder builder = CrashlyticsReport.FilesPayload.File.builder();

            jsonReader.beginObject();
            while(jsonReader.hasNext()) {
               String name = jsonReader.nextName();
               byte[] contents;
               switch (name) {
                  case "filename":
                     builder.setFilename(jsonReader.nextString());
                     break;
                  case "contents":
                     contents = Base64.decode(jsonReader.nextString(), 2);
                     builder.setContents(contents);
                     break;
                  default:
                     // Unknown keys are skipped whole, nested values included, so extra fields in
                     // the JSON do not break parsing.
                     jsonReader.skipValue();
               }
            }

            jsonReader.endObject();
            return builder.build();


         // Kind 19 builds a rollout assignment; its rolloutVariant value is a nested object parsed
         // inline with its own key loop and its own skipping of unknown keys.
         case 19:
            DataEncoder unused2 = CrashlyticsReportJsonTransform.a;
            CrashlyticsReport.Session.Event.RolloutAssignment.Builder assignmentBuilder = CrashlyticsReport.Session.Event.RolloutAssignment.builder();

            jsonReader.beginObject();
            while(jsonReader.hasNext()) {
               String name = jsonReader.nextName();
               switch (name) {
                  case "rolloutVariant":
                     CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant.Builder variantBuilder = CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant.builder();
                     jsonReader.beginObject();

                     while(jsonReader.hasNext()) {
                        String name1 = jsonReader.nextName();
                        switch (name1) {
                           case "rolloutId":
                              variantBuilder.setRolloutId(jsonReader.nextString());
                              break;
                           case "variantId":
                              variantBuilder.setVariantId(jsonReader.nextString());
                              break;
                           default:
                              jsonReader.skipValue();
                        }
                     }

                     // Closing the nested object before building returns the reader to the outer
                     // object's next key.
                     jsonReader.endObject();
                     CrashlyticsReport.Session.Event.RolloutAssignment.RolloutVariant variant = variantBuilder.build();
                     assignmentBuilder.setRolloutVariant(variant);
                     break;
                  case "parameterKey":
                     assignmentBuilder.setParameterKey(jsonReader.nextString());
                     break;
                  case "parameterValue":
                     assignmentBuilder.setParameterValue(jsonReader.nextString());
                     break;
                  case "templateVersion":
                     // templateVersion is read as a long; a non-numeric token makes JsonReader
                     // throw.
                     assignmentBuilder.setTemplateVersion(jsonReader.nextLong());
                     break;
                  default:
                     jsonReader.skipValue();
               }
            }

            jsonReader.endObject();
            return assignmentBuilder.build();

         // Kinds 20 and 21 share the same parser.
         case 20:
            return CrashlyticsReportJsonTransform.b(jsonReader);
         case 21:
            return CrashlyticsReportJsonTransform.b(jsonReader);
         case 22:
            return CrashlyticsReportJsonTransform.g(jsonReader);
         // Kind 23 builds a build-id mapping from the arch, libraryName and buildId strings.
         case 23:
            DataEncoder encoder23 = CrashlyticsReportJsonTransform.a;
            CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.Builder builder0 = CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.builder();

            jsonReader.beginObject();
            while(jsonReader.hasNext()) {
               String name = jsonReader.nextName();
               switch (name) {
                  case "arch":
                     builder0.setArch(jsonReader.nextString());
                     break;
                  case "libraryName":
                     builder0.setLibraryName(jsonReader.nextString());
                     break;
                  case "buildId":
                     builder0.setBuildId(jsonReader.nextString());
                     break;
                  default:
                     jsonReader.skipValue();
               }
            }

            jsonReader.endObject();
            return builder0.build();
         // Kind 24 builds a thread record: name, importance as an int, and its frames.
         case 24:
            DataEncoder encoder24 = CrashlyticsReportJsonTransform.a;
            CrashlyticsReport.Session.Event.Application.Execution.Thread.Builder builder1 = CrashlyticsReport.Session.Event.Application.Execution.Thread.builder();

            jsonReader.beginObject();
            while(jsonReader.hasNext()) {
               String name = jsonReader.nextName();
               switch (name) {
                  case "frames":
                     // Frames go through CrashlyticsReportJsonTransform.d together with a new kind
                     // 26 adapter, whose parseJson delegates to CrashlyticsReportJsonTransform.a.
                     CrashlyticsReportAdapter reportAdapter = new CrashlyticsReportAdapter(26);
                     builder1.setFrames(CrashlyticsReportJsonTransform.d(jsonReader, reportAdapter));
                     break;
                  case "importance":
                     builder1.setImportance(jsonReader.nextInt());
                     break;
                  case "name":
                     builder1.setName(jsonReader.nextString());
                     break;
                  default:
                     jsonReader.skipValue();
               }
            }

            jsonReader.endObject();
            return builder1.build();
         // Kind 25 builds a binary image record; baseAddress and size are longs, and uuid arrives
         // as Base64 text whose decoded bytes go to setUuidFromUtf8Bytes.
         case 25:
            DataEncoder unused3 = CrashlyticsReportJsonTransform.a;
            CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.Builder builder2 = CrashlyticsReport.Session.Event.Application.Execution.BinaryImage.builder();
            jsonReader.beginObject();

            while(jsonReader.hasNext()) {
               String name = jsonReader.nextName();
               switch (name) {
                  case "baseAddress":
                     builder2.setBaseAddress(jsonReader.nextLong());
                     break;
                  case "size":
                     builder2.setSize(jsonReader.nextLong());
                     break;
                  case "name":
                     builder2.setName(jsonReader.nextString());
                     break;
                  case "uuid":
                     byte[] uuid = Base64.decode(jsonReader.nextString(), 2);
                     builder2.setUuidFromUtf8Bytes(uuid);
                     break;
                  default:
                     jsonReader.skipValue();
               }
            }

            jsonReader.endObject();
            return builder2.build();

         // Kind 26 and any unlisted kind use the same delegate, so an unlisted kind is parsed
         // exactly as 26 is.
         case 26:
            return CrashlyticsReportJsonTransform.a(jsonReader);
         default:
            return CrashlyticsReportJsonTransform.a(jsonReader);
      }

   }
}
