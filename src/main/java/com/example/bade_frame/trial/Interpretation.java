/*
 * One interpretation text with its number; its type label is looked up once, in a fixed table,
 * when it is built.
 */
package com.example.bade_frame.trial;

import java.util.HashMap;

public class Interpretation 
{
	private static final int INVALID_INTERP_NUMBER = -1;
	/**
	 * Numbers 1 to 4 are the only keys, so any other number leaves the type null, which string
	 * concatenation writes as null.
	 */
	private static final HashMap<Integer, String> interpTypeMap;
	static
	{
		interpTypeMap = new HashMap<Integer, String>();
		interpTypeMap.put(1, "Neutral Lure");
		interpTypeMap.put(2, "Emotional Lure");
		interpTypeMap.put(3, "Absurd");
		interpTypeMap.put(4, "Truth");
	}
	
	private int interpretationNumber = INVALID_INTERP_NUMBER;
	private String interpretation;
	private String interpretationType;
	
	public Interpretation(int interpretationNumber, String interpretation)
	{
		this.interpretationNumber = interpretationNumber;
		this.interpretation = interpretation;
		interpretationType = interpTypeMap.get(interpretationNumber);
	}
	
	public int getInterpretationNumber()
	{
		return interpretationNumber;
	}
	
	public String getInterpretation()
	{
		return interpretation;
	}
	
	public String getInterpretationType()
	{
		return interpretationType;
	}
	
}
