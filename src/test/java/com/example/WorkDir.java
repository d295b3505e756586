/*
 * Gives each test its own temporary working directory as user.dir, restoring the old value after
 * the test, and disposes leftover windows. Tests write the trial file and read the log there, and
 * use the static helpers to wait for a titled window and to search its component tree.
 */
package com.example;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

/**
 * Test rule: a temporary working directory set as user.dir, where the trial file is written and
 * the log is read; windows left open are disposed after each test.
 */
public class WorkDir extends ExternalResource
{
	/**
	 * Two trials of three statements and four interpretations each; tests edit copies of it,
	 * blanking index 5, the third statement of trial 1, or dropping the last interpretation of
	 * trial 2.
	 */
	public static final String[] TWO_TRIALS = {
		"/ two trials",
		"TRIAL 1_Practice",
		"STATEMENT",
		"\"First one.\"",
		"First two.",
		"First three.",
		"INTERPRETATION",
		"\"Lure one.\"",
		"Lure two.",
		"Absurd one.",
		"Truth one.",
		"",
		"TRIAL 2_Ambiguous",
		"STATEMENT",
		"Second one.",
		"Second two.",
		"Second three.",
		"INTERPRETATION",
		"Lure three.",
		"Lure four.",
		"Absurd two.",
		"Truth two."
	};

	private final TemporaryFolder folder = new TemporaryFolder();
	private String userDir;

	@Override
	protected void before() throws Throwable
	{
		folder.create();
		userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", folder.getRoot().getPath());
	}

	@Override
	protected void after()
	{
		// Disposed windows are no longer displayable, so window() cannot return one left open by
		// an earlier test.
		for(Window window : Window.getWindows())
		{
			window.dispose();
		}
		System.setProperty("user.dir", userDir);
		folder.delete();
	}

	public void writeTrials(String... lines) throws IOException
	{
		Files.write(new File(folder.getRoot(), "config_task.txt").toPath(), Arrays.asList(lines));
	}

	public List<String> readLog() throws IOException
	{
		return Files.readAllLines(new File(folder.getRoot(), "BADElog.csv").toPath());
	}

	/**
	 * Every component of the given type below the container, in the order they were added.
	 */
	public static <T> List<T> find(Container container, Class<T> type)
	{
		List<T> found = new ArrayList<T>();
		for(Component component : container.getComponents())
		{
			if(type.isInstance(component))
			{
				found.add(type.cast(component));
			}
			// Swing components are containers too, so every level is searched, depth first, with
			// nested matches listed right after their parent.
			if(component instanceof Container)
			{
				found.addAll(find((Container) component, type));
			}
		}
		return found;
	}

	public static Window window(String title) throws InterruptedException
	{
		// Polls up to 50 times, 100 ms apart, about five seconds in all, since windows may open
		// later on the event thread.
		for(int tries = 0; tries < 50; tries++)
		{
			for(Window window : Window.getWindows())
			{
				String windowTitle = window instanceof Frame ? ((Frame) window).getTitle()
						: window instanceof Dialog ? ((Dialog) window).getTitle() : null;
				if(window.isDisplayable() && title.equals(windowTitle))
				{
					return window;
				}
			}
			Thread.sleep(100);
		}
		throw new AssertionError("No window titled " + title);
	}
}
