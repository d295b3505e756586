/*
 * Starts the program by opening the configuration window through ConfigFrame.run.
 */
package com.example;

import com.example.config_frame.ui.ConfigFrame;

public class Main
{
	public static void main(String[] args)
	{
		ConfigFrame configFrame = new ConfigFrame();
		configFrame.run();
	}
}
