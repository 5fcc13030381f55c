/*
 * Runs one of two jobs for ActivityRecognitionAutostartService, chosen by mode: 0 ends a postpone
 * period, and any other value runs one autostop tick. Both jobs read and change the service's
 * fields directly: its measurement lists, its autostopTimestamp counter and its handler. Mode 0
 * writes the activity history to a timestamped file and the log, then reschedules the postpone
 * timeout or resets postponing. The tick job either records another GPS sample and schedules the
 * next tick or, once 300000 ms are counted, decides on autostop.
 */
package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.services.autostart.ActivityMeasurement;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.services.autostart.GpsMeasurement;
import pl.welrira.roger.system.ApplicationTrigger;

public final class ActivityRecognitionTask implements Runnable {
   public final int mode;
   public final ActivityRecognitionAutostartService service;

   public ActivityRecognitionTask(ActivityRecognitionAutostartService service, int mode) {
      this.mode = mode;
      this.service = service;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      ActivityRecognitionAutostartService service = this.service;
      switch(mode) {
      case 0: {
         // Dumps the recorded activity history, then either keeps postponing or resets
         boolean tripContinued = ActivityRecognitionAutostartService.isTripContinued(service);
         ArrayList allMeasurements = service.allMeasurements;
         // tripContinued is used only in this line; the next log line and the branch below call
         // isTripContinued again, so they may see a different answer.
         L.i(ActivityRecognitionAutostartService.class.getName(), "Checking if trip is continued by user " + tripContinued);
         L.writeToLog(service.getApplicationContext(), "INFO", ActivityRecognitionAutostartService.class.getName(), new String[]{"Checking if trip is continued by user " + ActivityRecognitionAutostartService.isTripContinued(service)});
         L.writeToLog(service.getApplicationContext(), "DEBUG", ActivityRecognitionAutostartService.class.getName(), new String[]{"DUMPING HISTORY"});
         ArrayList lines = new ArrayList();
         // One builder is reused for every line and emptied after each, so each line holds a
         // single measurement.
         StringBuilder builder = new StringBuilder();

         try {
            // With no external cache directory nothing is written or logged as lines, but the
            // finally block still logs DUMPING COMPLETED and the postpone decision still runs.
            if (service.getExternalCacheDir() != null) {
               // The name embeds the current time in milliseconds, so each dump goes to a new
               // file.
               File file = new File(service.getExternalCacheDir() + File.separator + "LOG_" + System.currentTimeMillis() + ".txt");
               BufferedWriter writer = new BufferedWriter(new FileWriter(file));
               Calendar calendar = Calendar.getInstance();
               DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

               // Each line is the measurement time in yyyy-MM-dd HH:mm:ss form, a dash, then the
               // detected activity's toString.
               for (ActivityMeasurement measurement : (ArrayList<ActivityMeasurement>) allMeasurements) {
                  calendar.setTimeInMillis(measurement.getCurrentTime());
                  builder.append(format.format(calendar.getTime()));
                  builder.append(" - ");
                  builder.append(measurement.getDetectedActivity().toString());
                  writer.write(builder.toString());
                  lines.add(builder.toString());
                  writer.newLine();
                  builder.setLength(0);
               }

               writer.flush();
               writer.close();
               // The same lines reach the log as one batch, only after the file was fully written.
               L.writeToLog(service.getApplicationContext(), "DEBUG", ActivityRecognitionAutostartService.class.getName(), (String[])lines.toArray(new String[lines.size()]));
            }
         } catch (Exception e) {
            L.d(ActivityRecognitionAutostartService.class.getName(), "Exception during writing log file");
            L.writeToLog(service.getApplicationContext(), "DEBUG", ActivityRecognitionAutostartService.class.getName(), new String[]{"Exception while writing dump file. " + e.getMessage()});
         } finally {
            L.writeToLog(service.getApplicationContext(), "DEBUG", ActivityRecognitionAutostartService.class.getName(), new String[]{"DUMPING COMPLETED"});
         }

         if (!ActivityRecognitionAutostartService.isTripContinued(service)) {
            service.resetPostpone(true);
         } else {
            L.i(ActivityRecognitionAutostartService.class.getName(), "Postponing from postpone");
            L.writeToLog(service.getApplicationContext(), "INFO", ActivityRecognitionAutostartService.class.getName(), new String[]{"Postponing from postpone"});
            // 900000 ms is 15 minutes until the postpone timeout task runs again.
            service.handler.postDelayed(service.postponeTimeoutTask, 900000L);
         }

         // Runs on both branches, so the next dump holds only measurements gathered after this
         // one.
         allMeasurements.clear();
         return;
      }
      default: {
         // Collects GPS samples every 10 s; after 5 minutes without any fix the application is closed
         long elapsed = service.autostopTimestamp;
         ArrayList pendingMeasurements = service.pendingMeasurements;
         // autostopTimestamp works here as elapsed milliseconds: each tick adds 10000, and 300000
         // ends the wait.
         if (elapsed >= 300000L) {
            Iterator iterator = pendingMeasurements.iterator();
            int fixCount = 0;

            while (iterator.hasNext()) {
               GpsMeasurement measurement = (GpsMeasurement)iterator.next();
               L.d(ActivityRecognitionAutostartService.class.getName(), "GPS: FIX " + measurement.isHasFix());
               L.writeToLog(service.getApplicationContext(), "INFO", ActivityRecognitionAutostartService.class.getName(), new String[]{"GPS: FIX " + measurement.isHasFix()});
               if (measurement.isHasFix()) {
                  ++fixCount;
               }
            }

            // Autostop needs at least one sample and no fixes; an empty list counts as not
            // performed. For example, 30 samples all without a fix close the app, while one fix
            // among them keeps it open.
            if (fixCount < 1 && pendingMeasurements.size() > 0) {
               L.i(ActivityRecognitionAutostartService.class.getName(), "Performing autostop!");
               L.writeToLog(service.getApplicationContext(), "INFO", ActivityRecognitionAutostartService.class.getName(), new String[]{"Performing autostop!"});
               AnalyticsTracking.getInstance().sendEvent("auto_event", "auto", "application_close");
               service.stateAdministrator.closeApplication(ApplicationTrigger.AUTOSTART);
            } else {
               L.i(ActivityRecognitionAutostartService.class.getName(), "Autostop not performed.");
               L.writeToLog(service.getApplicationContext(), "INFO", ActivityRecognitionAutostartService.class.getName(), new String[]{"Autostop not performed"});
            }

            // Both outcomes end the checks; this branch does not post another tick.
            service.stopAutostopChecks();
         } else {
            // Remaining seconds: with 120000 counted, (300000 - 120000) / 1000 = 180 s.
            L.i(ActivityRecognitionAutostartService.class.getName(), "Autostop not performed, time not elapsed (" + (300000L - service.autostopTimestamp) / 1000L + "s remaining)");
            L.writeToLog(service.getApplicationContext(), "INFO", ActivityRecognitionAutostartService.class.getName(), new String[]{"Autostop not performed, time not elapsed (" + (300000L - service.autostopTimestamp) / 1000L + "s remaining)"});
            // Starting from 0, 30 ticks reach 300000, so the decision falls on the 31st run.
            service.autostopTimestamp += 10000L;
            pendingMeasurements.add(new GpsMeasurement(service.autostartEnabled, service.enabled));
            // The next tick is posted 10000 ms later, matching the 10000 just added to the
            // counter.
            service.handler.postDelayed(service.autostopTickTask, 10000L);
         }
         return;
      }
      }
   }
}
