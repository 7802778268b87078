/*
 * Compares keywords stored in a fixed file with keywords reported during a run, using only static
 * state shared by every caller. load reads the file once into loadedKeys, and addKeyword collects
 * distinct keys into addedKeys. The two getters return each list minus the other. commit makes the
 * added list the stored list and writes it out.
 */
package com.tf.writefilter.rtf.util;

import com.tf.writefilter.DebugPrinter;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class KeywordTable {
    
    private static final String KEY_FILE = "C:\\key.dat";
    
    private static boolean loaded = false;
    
    private static Vector loadedKeys = new Vector();
    private static Vector addedKeys = new Vector();
    
    public static void load() {
        if (loaded) {
            return;
        }
        
        // The flag is set before reading, so a missing or unreadable file is not retried and
        // leaves loadedKeys empty.
        loaded = true;
        try (DataInputStream in = new DataInputStream(
	           new FileInputStream(KEY_FILE))) {
	        
	        // Only the first line is read; save writes no line breaks, so that line holds the
	        // whole file.
	        String str = in.readLine();
	        
	        if (str == null || str.length() == 0) {
	            return;
	        }
	        
	        // StringTokenizer skips empty tokens, so the leading ";" written by save adds no empty
	        // keyword.
	        StringTokenizer tokenizer = new StringTokenizer(str, ";");
	        while (tokenizer.hasMoreTokens()) {
	            loadedKeys.add(tokenizer.nextToken());
	        }
	    } catch (FileNotFoundException ex) {
	        ex.printStackTrace();
	    } catch (IOException ex) {
	        ex.printStackTrace();
	    }
	    // Reached after a read error too, but not when the first line is null or empty, since that
	    // returns early.
	    System.err.println(":::::::::::::::::::::::::::::::::::::::::::::: Key Table Loaded ::::::::::::::::::::::::::::::::::::::::::::::");
    }
    
    
    public static void addKeyword(String key) {
        load();
        if (addedKeys.contains(key)) {
            return;
        }
        addedKeys.add(key);
    }
    
    /**
     * Does not call load, so before any load or addKeyword it returns an empty list.
     */
    public static Vector getRemovedKeywords() {
        Enumeration e = loadedKeys.elements();
        Vector vector = new Vector();
        while (e.hasMoreElements()) {
            String ele = (String) e.nextElement();
            if (! addedKeys.contains(ele)) {
                vector.add(ele);
            }
        }
        return vector;
    }
    
    public static Vector getAddedKeywords() {
        Enumeration e = addedKeys.elements();
        Vector vector = new Vector();
        while (e.hasMoreElements()) {
            String ele = (String) e.nextElement();
            if (! loadedKeys.contains(ele)) {
                vector.add(ele);
            }
        }
        return vector;
    }
    
    /**
     * Afterwards addedKeys is empty, so getRemovedKeywords reports every stored key until each is
     * added again.
     */
    public static void commit() {
        loadedKeys.clear();
        loadedKeys.addAll(addedKeys);
        addedKeys.clear();
        save();
    }
    
    public static void save() {
        Enumeration keys = loadedKeys.elements();
        StringBuffer sb = new StringBuffer();
        
        while (keys.hasMoreElements()) {
            // Keys a and b are written as ";a;b" in the platform default charset.
            sb.append(";").append((String)keys.nextElement());
        }
        FileOutputStream fout = null;

        try {
            fout = new FileOutputStream(KEY_FILE);
            fout.write(sb.toString().getBytes());
            fout.close();
        } catch (FileNotFoundException ex) {
            // Errors are only printed, so callers cannot tell whether the file was written.
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

    }
    
    public static void printChanges() {
        DebugPrinter.print("::::::::::::::::::::::::::::::::::::::::::: added keywords :::::::::::::::::::::::::::::::::::::::::::\n");
        Enumeration e = getAddedKeywords().elements();
        while (e.hasMoreElements()) {
            String ele = (String) e.nextElement();
            DebugPrinter.print(ele + "\n");
        }
        
        DebugPrinter.print("\n\n::::::::::::::::::::::::::::::::::::::::::: removed keywords :::::::::::::::::::::::::::::::::::::::::::\n");
        e = getRemovedKeywords().elements();
        while (e.hasMoreElements()) {
            String ele = (String) e.nextElement();
            DebugPrinter.print(ele + "\n");
        }
    }
    
}
