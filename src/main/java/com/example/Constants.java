/*
 * Shared settings: the trial-definition and log file names, both appended to the working
 * directory, window titles, layout heights and spacing, and a default background colour.
 */
package com.example;

import java.awt.Color;

public class Constants
{
	// Config GUI Constants
	public static final String CONFIG_FILE = "/config_task.txt"; 
	public static final String CONFIG_TITLE = "BADE Configuration";
	public static final String WINDOW_TITLE = "BADE";
	public static final String LOGFILE = "/BADElog.csv";
	public static final int SPACING = 5;
	public static final int STATEMENT_HEIGHT = 150;
	public static final int SLIDER_HEIGHT = 50;
	public static final int INTERPRETATION_HEIGHT = 30;
	public static final Color DEFAULT_BACKGROUND = new Color(214,217,223);
}
