package com.solsalix.mcomp.locators;

import com.solsalix.math.rpn.RPNException;
import com.solsalix.mcomp.MCLocator;
import com.solsalix.mcomp.MComp;
import com.solsalix.mcomp.script.Script;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

/**A <tt>FileLocator</tt> accepts URLs that represent a file on the file system
 *where the files contain script code.*/
public class FileLocator implements MCLocator {
    /**
     * Pairs a parsed script with the file's modification time at the moment it was cached.
     */
    private static final class CacheEntry {
        final Script script;
        final long lastModified;
        
        public CacheEntry(final Script script, final long lastModified) {
            this.script = script;
            this.lastModified = lastModified;
        }
    }
    /**
     * Keyed by the resolved File. File equality compares path text, so two spellings of the same
     * file get separate entries.
     */
    private final Map<File, CacheEntry> cachedScripts;
    
    /**Constructs a new FileLocator.*/
    public FileLocator() {
        this.cachedScripts = new HashMap<>();
    }
    /**If the <tt>referrer</tt>-parameter is an existing file, the file is
     *first searched relative to the referrer's directory. Otherwise, or if it
     *was not found there, <tt>url</tt> is taken as a filename directly.
     *@param url the filename
     *@param referrer the referrer name (eg. a filename)
     *@return a file or <tt>null</tt>*/
    private static File getFile(final String url, final String referrer) {
        // The referrer is used only when it names an existing file. Otherwise a relative url
        // resolves against the working directory.
        if (referrer != null && new File(referrer).isFile()) {
            final File fileWRef = getFileWithReferrer(url, referrer);
            if (fileWRef != null) {
                return fileWRef;
            }
        }
        final File absolute = new File(url);
        return absolute.isFile() ? absolute : null;
    }
    private static File getFileWithReferrer(
            final String url,
            final String referrer) {
        // Example: referrer "lib/a.mc" and url "b.mc" give "lib/b.mc". A referrer without
        // File.separator skips this lookup.
        final int index = referrer.lastIndexOf(File.separator);
        if (index > -1) {
            final File file = new File(referrer.substring(0, index), url);
            if (file.isFile()) {
                return file;
            }
        }
        return null;
    }
    @Override
    public boolean acceptsURL(final String url, final String referrer) {
        if (getFile(url, referrer) != null) {
            return true;
        }
        return false;
    }
    @Override
    public MComp getMComp(
            final String url,
            final String referrer)
            throws RPNException {
        final File file = getFile(url, referrer);
        if (file == null) {
            return null;
        }
        
        //Return cached script if parsed before and not modified
        final CacheEntry cacheEntry = cachedScripts.get(file);
        if(cacheEntry != null) {
            // Timestamps must match exactly, so any change, even to an older time, causes a
            // re-parse.
            if(cacheEntry.lastModified == file.lastModified()) {
                return cacheEntry.script;
            }
        }
        
        // The file may vanish between acceptsURL and this call. FileNotFoundException then yields
        // null without logging.
        try (final FileInputStream fin = new FileInputStream(file)) {
            final Script script = new Script(fin, file.getAbsolutePath());
            cachedScripts.put(file,
                    new CacheEntry(script, file.lastModified()));
            return script;
        } catch (final FileNotFoundException ex) {
            return null;
        } catch (final IOException ex) {
            // Other I/O errors are logged and also yield null. An RPNException from parsing
            // propagates, and nothing is cached.
            Logger.getLogger(FileLocator.class.getName()).warning(
                    ex.toString());
            return null;
        }
    }
}
