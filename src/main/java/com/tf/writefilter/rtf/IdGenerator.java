package com.tf.writefilter.rtf;

import java.util.Random;
import java.util.Vector;

public class IdGenerator {
	private Vector usedIdsA;
	private Vector usedIdsB;
	/** A RTFReader. */
	private final RTFReader reader;
	
	
	/**
	 * Constructor.
	 */
	public IdGenerator(RTFReader reader) {
		this.reader = reader;
		this.usedIdsA = new Vector();
		this.usedIdsB = new Vector();
	}

	
	public int nextIdA() {
		int id;
		do {
			Random random = new Random();
			id = random.nextInt();
		} while (usedIdsA.contains(new Integer(id)));
      
		usedIdsA.add(new Integer(id));
      
		return id;
	}
	
	public int nextIdB() {
		int id;
		do {
			Random random = new Random();
			id = random.nextInt();
		} while (usedIdsB.contains(new Integer(id)));
		
		usedIdsB.add(new Integer(id));
		
		return id;
		
	}

	/** The first ids handed out or taken, for the callers that register their own. */
	public static Vector getUsedIdsA(IdGenerator generator) {
		return generator.usedIdsA;
	}

	/** The second ids handed out or taken, for the callers that register their own. */
	public static Vector getUsedIdsB(IdGenerator generator) {
		return generator.usedIdsB;
	}
}
