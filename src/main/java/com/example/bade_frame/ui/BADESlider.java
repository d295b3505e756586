package com.example.bade_frame.ui;

import com.example.Constants;
import com.example.bade_frame.trial.Interpretation;

import java.awt.Font;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Wraps a 0-100 JSlider so the user sees a 0.0-10.0 score; the slider integer is ten times the
 * shown value, and reads go through the text field, not the slider.
 */
public class BADESlider implements ChangeListener {
  private JSlider slider;
  private JTextField interpretationField;
  private JTextField sliderValueText;
  private Interpretation interpretation;

  /**
   * Constructor for BADESlider
   * 
   * @param sliderFontSize constructor used to set font sizes for slider
   *                       descriptors
   * @param sliderTextFontSize constructor used to set font sizes for slider
   *                       values
   */
  public BADESlider(float sliderFontSize, float sliderTextFontSize) {
    interpretationField = buildInterpretationField(sliderTextFontSize);
    slider = buildSlider(sliderFontSize);
    slider.addChangeListener(this);
    // Built after the listener is attached, but setValue(50) during construction matches the
    // slider's initial 50, so no change event fires before this field exists.
    sliderValueText = buildSliderText(sliderTextFontSize);
    setToDefaultValue();
  }

  /**
   * Method to return the float interpretation value
   * @return interpretation value of the slider, between 0-10.0
   */
  public float getInterpretationValue() {
    // Parses the displayed text, so the result always has one decimal and a step of 0.5, e.g.
    // slider 73 shows "7.5" and returns 7.5f.
    return Float.parseFloat(sliderValueText.getText());
  } 

  /**
   * Method used to populate interpretation and interpretation text
   * @param interpretation The interpretation to be set for this slider
   */
  public void setInterpretation(Interpretation interpretation) {
    this.interpretation = interpretation;
    // Resets the value before swapping the text so a new trial never inherits the previous rating.
    setToDefaultValue();
    setInterpretationText(interpretation.getInterpretation());
  }

  /**
   * Method to reset the slider value back to 5.0
   */
  public void setToDefaultValue() {
    float defaultValue = 5f;
    sliderValueText.setText(String.format("%.1f", defaultValue));
    // The cast binds before the multiply: (int) 5f is 5, times 10 gives 50, the slider's midpoint.
    // A fractional default would be truncated here.
    slider.setValue((int) defaultValue * 10);
  }

  /**
   * Method to update the text value in the GUI to provide interpretation context
   * @param interpretation - The interpretation in text format (Comes from trials)
   */
  public void setInterpretationText(String interpretation) {
    this.interpretationField.setText(interpretation);
  }

  /**
   * Method to return the current interpretation object
   * @return The current interpretation (Updates on a trial-to-trial basis)
   */
  public Interpretation getInterpretation() {
    return interpretation;
  }

  /**
   * Trigger when the state of the slider is manipulated. Used to display
   * the value of the slider as a text value.
   */
  public void stateChanged(ChangeEvent e) {
    JSlider source = (JSlider) e.getSource();
    float newValue = source.getValue();
    // Snaps to the nearest multiple of 5 slider units (0.5 on the shown scale), e.g. 73 / 5 =
    // 14.6, rounds to 15, giving 75 and text "7.5".
    float adjustedValue = Math.round(newValue / 5.0f) * 5;
    sliderValueText.setText(String.format("%.1f", adjustedValue / 10));
    // Only snaps the thumb after the drag ends; calling setValue mid-drag would fight the mouse.
    // The resulting second event recomputes the same value, so it ends there.
    if (!source.getValueIsAdjusting()) {
      source.setValue((int) adjustedValue);
    }		
  }

  /**
   * Method used to add the elements of the slider to the specified JPanel
   * @param container The in-use JPanel where the slider is to be nested in
   */
  public void addToContainer(JPanel container) {
    // Adding elements to the MigLayout grid
    container.add(interpretationField, "alignx 20%, aligny bottom, wmax 80%, spanx 2, wrap");
    container.add(slider, "w 90%, growx, center vertical, center horizontal");
    container.add(sliderValueText, "w 10%, center vertical, center horizontal, wrap");
  }

  /**
   * Method used to initialize the Slider.
   *
   * @param defaultFontSize DefaultFontSize to override Java UI defaults
   * @return The BADE Slider as a JSlider
   */
  private JSlider buildSlider(float defaultFontSize) {
    // Slider constructor used to generate the number of tick marks and labels
    JSlider slider = new JSlider(
        SwingConstants.HORIZONTAL, 0, 100, 50
    );
    // Ticks every 10 units put one mark at each whole number of the 0-10 score.
    slider.setMajorTickSpacing(10);
    // Generating number labels
    slider.setPaintTicks(true);
    Hashtable<Integer, JLabel> hash = new Hashtable<Integer, JLabel>();
    Font labelFont = slider.getFont().deriveFont(
        Font.PLAIN, defaultFontSize);

    String prompt = "Implausible";  
    JLabel promptLabel = new JLabel(prompt);
    promptLabel.setFont(labelFont);
    // Label keys are slider units, so 0, 50 and 100 mark the two ends and the midpoint.
    hash.put(0, promptLabel);

    prompt = "Somewhat Plausible";  
    promptLabel = new JLabel(prompt);
    promptLabel.setFont(labelFont);
    hash.put(50, promptLabel);

    prompt = "Very Plausible";  
    promptLabel = new JLabel(prompt);
    promptLabel.setFont(labelFont);
    hash.put(100, promptLabel);
    slider.setLabelTable(hash);
    slider.setPaintLabels(true);
    return slider;
  }

  /**
   * private method to initialize the slider text portion. Used for the interpretation field 
   * text
   * @param defaultFontSize - the fontsize to override Java UI defaults
   * @return returns the text-field to be used for the interpretation
   */
  private JTextField buildInterpretationField(float defaultFontSize) {
    JTextField sliderText = new JTextField("", 50);
    sliderText.setEditable(false);
    sliderText.setBorder(BorderFactory.createEmptyBorder());
    sliderText.setBackground(Constants.DEFAULT_BACKGROUND);
    sliderText.setFont(sliderText.getFont().deriveFont(
        Font.PLAIN, defaultFontSize));
    return sliderText;
  }

  /**
   * private method to initialize 
   * the slider text portion. Used for the slider value text
   * @param defaultFontSize - the fontSize used to override Java UI default
   * @return returns the text field value to be used
   */
  private JTextField buildSliderText(float defaultFontSize) {
    // Starts at "5.0" so a read before any change still parses; three columns fit values up to
    // "10.0" in the given font.
    JTextField sliderText = new JTextField("5.0", 3);
    sliderText.setEditable(false);
    sliderText.setHorizontalAlignment(SwingConstants.CENTER);
    sliderText.setFont(sliderText.getFont().deriveFont(
        Font.PLAIN, defaultFontSize));
    return sliderText;
  }

}
