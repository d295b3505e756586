/*
 * Builds and drives the main rating window: a read-only statement area, four BADESlider rows and a
 * button whose clicks go to the listener passed in. The window is sized from the screen when it is
 * constructed. After that, startNextTrial loads a Trial's statement and interpretations into the
 * sliders, and getInterpretationStates reads each slider's rating back, keyed by interpretation
 * number. The sliders list, statementArea and nextButton are created once in initComponents and
 * reused for every trial.
 */
package com.example.bade_frame.ui;

import com.example.Constants;
import com.example.bade_frame.response.state.InterpretationState;
import com.example.bade_frame.trial.Interpretation;
import com.example.bade_frame.trial.Trial;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;

import net.miginfocom.swing.MigLayout;

/**
 * This class constructs the main visual elements of the BADE program window.
 */
public class BADEWindow {
    private JTextArea statementArea;
    private ArrayList<BADESlider> sliders;
    private JButton nextButton;
    private ActionListener actionListener;
 
    /**
     * Initialization of the BADEWindow. This class only has one constructor
     */
    public BADEWindow(ActionListener actionListener) {
        // Must be stored before initComponents runs, because buildNavButton attaches this listener
        // to the button; in the other order a null listener would be registered.
        this.actionListener = actionListener;
        initComponents();
    }


    /**
     * Expects every slider to hold an interpretation from startNextTrial, since each entry's key
     * comes from it. If two sliders share an interpretation number, the later slider's entry
     * replaces the earlier one.
     */
    public HashMap<Integer, InterpretationState> getInterpretationStates() {
        HashMap<Integer, InterpretationState> interpStates =
            new HashMap<Integer, InterpretationState>();
        for (BADESlider slider : sliders) {
            Interpretation sliderInterp = slider.getInterpretation();
            float interpValue = slider.getInterpretationValue();
            interpStates.put(sliderInterp.getInterpretationNumber(),
                    new InterpretationState(sliderInterp, interpValue));
        }
        return interpStates;
    }

    public void setButtonText(String text) {
        nextButton.setText(text);
    }

    public Trial startNextTrial(Trial trial) {

        // Resets the label each trial, because callers can change it through setButtonText.
        setButtonText("Next Statement");
        statementArea.setText(trial.getNextStatement());
        int sliderIndex = 0;
        // Stops when either the trial has no more interpretations or all four sliders are filled.
        // Interpretations beyond the fourth are left unread in the trial, and sliders past the
        // last one filled keep their previous interpretation and value.
        while (trial.hasNextInterpretation() && sliderIndex < sliders.size()) {
            BADESlider slider = sliders.get(sliderIndex++);
            slider.setInterpretation(trial.getNextInterpretation());
        }

        return trial;
    }

    public void addStatement(String statement) {
        // Appends the new statement after a blank line, keeping the text already shown.
        String newText = statementArea.getText() + "\n\n" + statement;
        statementArea.setText(newText);
    }

    /**
     * Method to initialize main program's JFrame window.
     */
    private void initComponents() {
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        double screenWidth = screenSize.getWidth();
        double screenHeight = screenSize.getHeight();

        // The cast applies to the screen size before the division, so this is integer division. On
        // a 1920x1080 screen the frame is 640x540 at (640, 54): centred horizontally and a tenth
        // of the spare height from the top.
        int frameWidth = (int) screenWidth/3;
        int frameHeight = (int) screenHeight/2;
        int frameLocationX = (int) (screenWidth - frameWidth)/2;
        int frameLocationY = (int) (screenHeight - frameHeight)/10;

        // These are integer divisions widened to float, so the fractions are dropped. With a width
        // of 640 the sizes are 21, 14 and 18.
        float statementFontSize = frameWidth/30;
        float sliderFontSize = frameWidth/45;
        float sliderTextFontSize = frameWidth/35;

        // Setting the default slider thumb size
        UIDefaults defaults = UIManager.getDefaults();
        // Put into the UI defaults before any slider is created, so each new JSlider picks these
        // values up when its UI is installed.
        defaults.put("Slider.thumbHeight", 40);
        defaults.put("Slider.thumbWidth", 40);

        // Setting up JFrame 
        JFrame frame = new JFrame(Constants.WINDOW_TITLE);
        frame.setResizable(false);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setLocation(frameLocationX, frameLocationY);

        // Creating JPanel container to attach elements to
        JPanel container = new JPanel();
        container.setBounds(
            frameLocationX, frameLocationY, frameWidth, frameHeight);

        // MigLayout row size constraints: gaps alternate with row sizes
        String migFormatHeight = String.format(Locale.CANADA, 
            "%d [%d,%d] %d [%d] %d [%d] %d  [%d] %d [%d] %d [%d] %d [%d] %d [%d] %d [%d] %d [%d]", 
            Constants.SPACING,
                Constants.STATEMENT_HEIGHT, Constants.STATEMENT_HEIGHT,
            Constants.SPACING,
                Constants.INTERPRETATION_HEIGHT,
            Constants.SPACING,
                Constants.SLIDER_HEIGHT,
            Constants.SPACING,
                Constants.INTERPRETATION_HEIGHT,
            Constants.SPACING,
                Constants.SLIDER_HEIGHT,
            Constants.SPACING,
                Constants.INTERPRETATION_HEIGHT,
            Constants.SPACING,
                Constants.SLIDER_HEIGHT,
            Constants.SPACING,
                Constants.INTERPRETATION_HEIGHT,
            Constants.SPACING,
                Constants.SLIDER_HEIGHT,
            Constants.SPACING,
                50
            );

        // The two columns match BADESlider.addToContainer: the slider grows to fill the first
        // column, and its value text sits in the 10% second column. The row string holds the
        // statement row, then an interpretation row and a slider row for each of the four sliders,
        // then a 50-pixel row for the button.
        container.setLayout(new MigLayout("align center", "[grow,fill][10%]", migFormatHeight));
        Border padding = BorderFactory.createEmptyBorder(10, 10, 10, 10);
        container.setBorder(padding);

        JTextArea statementArea = buildStatementArea(statementFontSize);
        container.add(statementArea, "w 80%, spanx 2, center, wrap");

        sliders = new ArrayList<BADESlider>();
        // The four sliders here set how many interpretations a trial can show. The row constraints
        // above are written for exactly four.
        for (int i = 0; i < 4; i++) {
            BADESlider badeSlider = new BADESlider(sliderFontSize, sliderTextFontSize);
            badeSlider.addToContainer(container);
            sliders.add(badeSlider);
        }

        nextButton = buildNavButton(sliderFontSize);
        container.add(nextButton, 
            "spanx2, w 25%, wmax 25%, center vertical, center horizontal");

        // Adding container to the JFrame
        frame.setContentPane(container);
        frame.pack();
        frame.setVisible(true);

    }

    /**
     * Method used to setup the statement text area
     * @param defaultFontSize Default font size to override Java UI defaults
     * @return statementArea, JTextArea element to be added to the main frame
     */
    private JTextArea buildStatementArea(float defaultFontSize) {
        // Assigns the field directly, so the returned area is the same instance that
        // startNextTrial and addStatement write to.
        statementArea = new JTextArea(6, 20);
        statementArea.setFont(statementArea.getFont().deriveFont(defaultFontSize));
        statementArea.setEditable(false);
        Border border = BorderFactory.createLineBorder(Color.black);
        statementArea.setBorder(BorderFactory.createCompoundBorder(
                    border,                        
                BorderFactory.createEmptyBorder(10, 10, 10, 10)));

        return statementArea;
    }

    /**
     * Method used to create the 'Next' button in JFrame
     * @param defaultFontSize DefaultFontSize to override Java UI defaults
     * @return 'Next' JButton type
     */
    private JButton buildNavButton(float defaultFontSize) {
        JButton button = new JButton();
        button.setText("Next Statement");
        button.setFont(button.getFont().deriveFont(
            Font.PLAIN, defaultFontSize));
        button.addActionListener(actionListener);
        return button;
    }
}
