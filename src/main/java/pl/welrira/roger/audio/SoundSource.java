/*
 * Represents a queued sound with one of two sources, and each override switches on `kind`. Kind 1
 * plays a single asset, opened as an `AssetFileDescriptor` and kept in `resource` so `release` can
 * close it. Kind 0 holds a list of voice entries. `prepareFileDescriptor` keeps only entries whose
 * file exists in the locale's voice directory and writes a header plus each file's bytes into this
 * sound's file through one channel. It then hands back the parent's descriptor for that file.
 */
package pl.welrira.roger.audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

import pl.tellezo.android.utils.logger.L;

import unnamed.QueuedSound;

final public class SoundSource
extends QueuedSound
{

    // 0: existing voice files joined into one file, 1: a single asset
    public final int kind;
    /**
     * For kind 1, the asset key passed to the audio format's file-name mapping; for kind 0, the
     * locale used to find the voice directory.
     */
    public final String key;
    public final API4SoundPlayerEngine engine;
    /**
     * For kind 0, the list of entry names; for kind 1, the open `AssetFileDescriptor` once
     * prepared.
     */
    public Object resource;

    public SoundSource( API4SoundPlayerEngine engine, File file, long expiry, SoundPriority priority, long crc, List audio, String locale )
    {
        super( engine, file, expiry, priority, crc );
        kind = 0;
        this.engine = engine;
        resource = audio;
        key = locale;
    }

    public SoundSource( API4SoundPlayerEngine engine, String key, long expiry, SoundPriority priority, long crc )
    {
        // Passes no file, because the kind switches below read the asset in place instead of a
        // written file.
        super( engine, null, expiry, priority, crc );
        kind = 1;
        this.engine = engine;
        this.key = key;
    }
    
    @Override
    public final FileDescriptor prepareFileDescriptor()
    throws IOException {
        FileOutputStream fos = null;
    	switch(kind)
    	{
    	case 1:
          	{	
        		resource = engine.context.getAssets().openFd(engine.audioFormat.getFileName(key));
        	
        	// This descriptor belongs to the packed file holding the asset, so a reader also needs
        	// the start offset and length, as `prepareSource` uses.
        	return ((AssetFileDescriptor)resource).getFileDescriptor();
		}
    	default:
    		{ 
	    		File file = this.file;
	    		List<String> validEntries = new ArrayList();
	    		List<String> entries = (List<String>) resource;
	    		// Missing files are skipped rather than failing. For example, entries [a, b, c]
	    		// with b absent produce header, a, c.
	    		for (String entry : entries) {
	    			File test = new File(SoundDataManager.getVoiceDir(engine.context, key), engine.audioFormat.getFileName(entry));
	    			if(test.exists()){
	    				validEntries.add(entry);
	    				}
	    			}      		
	    		L.d("Lynx", "Existing files: " + validEntries);
	    	
            FileChannel channel = null;
    	    try {
    			fos = new FileOutputStream( file );
    			channel = fos.getChannel();
    			// The header is written first, then the entries in list order.
    			API4SoundPlayerEngine.writeHeader(engine, channel);
    			for (String entry : validEntries) {
    					API4SoundPlayerEngine.transferVoiceFile(engine, entry, key, channel);
    				}
    			break;
    		} 
   		catch ( IOException e ) {
		     L.d("Lynx", "Exception " + e.toString());
			file.delete();
			throw e;
			}
   		  finally {
			// Runs on both success and failure; errors from closing are ignored.
			IOUtils.closeQuietly( channel );
			IOUtils.closeQuietly( fos );
		}
 
		} 
    	}
		// Reached only for kind 0 after a successful write; the parent supplies the descriptor.
		return super.prepareFileDescriptor();

	}
    
	@Override
	public final void release() {

		switch (kind) {
		case 1:
			// The null check plus clearing `resource` makes a repeated release do nothing.
			if(resource != null) {
				AssetFileDescriptor descriptor = (AssetFileDescriptor) resource;
				try {
					descriptor.close();
				} catch (IOException e) {
					// ignore
				}
				resource = null;
			}
			break;
		case 0:
		default:
			super.release();
		}
	}

	@Override
	public final void prepareSource(MediaPlayer player) throws IOException
    {
		switch (kind) {
		case 1:
			resource = engine.context.getAssets().openFd(engine.audioFormat.getFileName(key));
			// Offset and length limit playback to this asset's bytes within the packed file.
			player.setDataSource(((AssetFileDescriptor)resource).getFileDescriptor(), ((AssetFileDescriptor)resource).getStartOffset(), ((AssetFileDescriptor)resource).getLength());
			break;
		case 0:
		default:
			super.prepareSource(player);
			break;
		}
	}

	@Override
	public final String toString() {
		switch (kind) {
		case 1:
			return "[asset] " + key;
		case 0:
		default:
			return super.toString();
		}
	}
}
