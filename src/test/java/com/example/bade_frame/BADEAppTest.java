/*
 * Drives the trial window by calling actionPerformed directly and checks the button label and
 * statement text after each press. After the last press the log path is made a directory so
 * logging fails, the retry dialog is answered, and a security manager catches the exit that
 * follows. A second test checks the slider's displayed and returned ratings.
 */
package com.example.bade_frame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.WorkDir;
import com.example.bade_frame.trial.Interpretation;
import com.example.bade_frame.ui.BADESlider;
import com.example.config_frame.BADEConfig;

import java.awt.Container;
import java.io.File;
import java.security.Permission;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;

public class BADEAppTest
{
	@Rule
	public WorkDir workDir = new WorkDir();

	@Test
	public void pressesLeadThroughStatementsAndTrials() throws Exception
	{
		workDir.writeTrials(WorkDir.TWO_TRIALS);
		BADEApp app = new BADEApp(new BADEConfig("S01", false, false));
		app.run();
		Container window = (Container) WorkDir.window("BADE");
		JTextArea statementArea = WorkDir.find(window, JTextArea.class).get(0);
		JButton button = WorkDir.find(window, JButton.class).get(0);
		// Text fields come in pairs, an interpretation and then its rating, with each rating
		// starting at 5.0.
		assertEquals(Arrays.asList("Lure one.", "5.0", "Lure two.", "5.0", "Absurd one.", "5.0",
				"Truth one.", "5.0"), WorkDir.find(window, JTextField.class).stream()
				.map(JTextField::getText).collect(Collectors.toList()));

		app.actionPerformed(null);
		assertEquals("Next Statement", button.getText());
		// The first statement is already showing when the window opens, so two presses add the
		// other two, separated by blank lines.
		app.actionPerformed(null);
		assertEquals("First one.\n\nFirst two.\n\nFirst three.", statementArea.getText());
		assertEquals("Next Trial", button.getText());

		app.actionPerformed(null);
		assertEquals("Second one.", statementArea.getText());
		assertEquals("Next Statement", button.getText());
		app.actionPerformed(null);
		app.actionPerformed(null);
		assertEquals("Finished", button.getText());

		// A log that cannot be written is offered again instead of exiting with the ratings lost.
		File logFile = new File(System.getProperty("user.dir"), "BADElog.csv");
		// A directory at the log path makes writing the log file fail.
		logFile.mkdir();
		ExitTrap exitTrap = new ExitTrap();
		System.setSecurityManager(exitTrap);
		try
		{
			// The failure dialog is modal, so the press runs on the event thread while this thread
			// waits for the dialog to appear.
			SwingUtilities.invokeLater(() -> app.actionPerformed(null));
			Container dialog = (Container) WorkDir.window("Logging Failed");
			logFile.delete();
			JButton yes = WorkDir.find(dialog, JButton.class).stream()
					.filter(dialogButton -> dialogButton.getText().equals("Yes")).findFirst().get();
			SwingUtilities.invokeLater(yes::doClick);
			// The trap counts down when the app calls System.exit after the retried log; the wait
			// is capped at five seconds.
			assertTrue(exitTrap.exited.await(5, TimeUnit.SECONDS));
		}
		finally
		{
			System.setSecurityManager(null);
		}
		// Three header lines plus 2 trials × 3 statements × 4 interpretations = 27 lines.
		assertEquals(27, workDir.readLog().size());
	}

	/**
	 * Turns System.exit into an exception, so the test run goes on after the last press.
	 */
	private static class ExitTrap extends SecurityManager
	{
		private final CountDownLatch exited = new CountDownLatch(1);

		@Override
		public void checkPermission(Permission permission)
		{
		}

		@Override
		public void checkExit(int status)
		{
			// Counting down before throwing lets the test see the exit even though the exception
			// stops it.
			exited.countDown();
			throw new SecurityException("System.exit(" + status + ")");
		}
	}

	@Test
	public void sliderRatesInHalfStepsAndResetsForANewInterpretation()
	{
		BADESlider badeSlider = new BADESlider(10f, 10f);
		JPanel container = new JPanel();
		badeSlider.addToContainer(container);

		WorkDir.find(container, JSlider.class).get(0).setValue(73);
		assertEquals("7.5", WorkDir.find(container, JTextField.class).get(1).getText());
		assertEquals(7.5f, badeSlider.getInterpretationValue(), 0f);

		badeSlider.setInterpretation(new Interpretation(1, "Lure one."));
		assertEquals(5.0f, badeSlider.getInterpretationValue(), 0f);
	}
}
