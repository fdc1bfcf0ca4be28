package oop.prezentacni;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

import oop.Utils;
import oop.aplikacni.Histogram;

/** Prezentacni komponenta pro zobrazeni histogramu v grafickem rezimu.
 * Grafickou cast predstavuje prostor pro kresleni histogramu,
 * kde kazdy graficky segment reprezentuje jeden sloupec histogramu.
 * Jeho vyska odpovida poctu prvku ve skupine, kterou predstavuje.

 * Pro zviditelneni os histogramu se pouziva nastaveni 
 * showAxisAndValues. */

public class GraphicHistogram extends JPanel {

	private static final long serialVersionUID = -4891824013006402507L;
	private Histogram histogram = null;
	private Color barColor = Utils.hex2Color("#000000");
	private boolean showAxisAndValues;	
	private int margin = 4;
	private int barMargin = 1;
		
	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		paintHistogram(g);	
	}
	
	/**
	 * Nastaveni zobrazovaneho histogramu.
	 */
	public void setHistogram(Histogram histogram) {
		this.histogram = histogram;
		repaint();
	}

	/**
	 * Ziskani zobrazovaneho histogramu.
	 */
	public Histogram getHistogram() {
		return histogram;
	}
	
	/**
	 * Nastaveni delky rozsahu (0...N-1) mereni.
	 */
	public void setN(int value) {
		if (histogram != null)
			histogram.setN(value);
		repaint();
	}

	/**
	 * Ziskani delky rozsahu (0...N-1) mereni.
	 */
	public int getN() {
		if (histogram != null)
			return histogram.getN();
		else 
			return 0; 
	}
	
	/**
	 * Nastaveni sirky skupiny histogramu.
	 */
	public void setK(int value) {
		if (histogram != null)
			histogram.setK(value);
		repaint();
	}

	/**
	 * Sirka skupiny histogramu.
	 */
	public int getK() {
		if (histogram != null)
			return histogram.getK();
		else 
			return 0; 
	}
	
	/**
	 * Nastaveni barvy sloupce histogramu.
	 */
	public void setBarColor(Color value) {
		barColor = value;
		repaint();
	}

	/**
	 * Barva sloupce histogramu.
	 */
	public Color getBarColor() {
		return barColor;
	}	

	/**
	 * Viditelnost os histogramu.
	 */	
	public void setShowAxisAndValues(boolean value) {
		showAxisAndValues = value;
		repaint();
	}

	/**
	 * Viditelnost os histogramu.
	 */	
	public boolean getShowAxisAndValues() {
		return showAxisAndValues;
	}	

	/**
	 * Okraj kolem histogramu v px.
	 */	
	public void setMargin(int value) {
		margin = value;
		repaint();
	}

	/**
	 * Okraj kolem histogramu v px.
	 */	
	public int getMargin() {
		return margin;
	}	
	
	/**
	 * Nastaveni sirky mezery mezi sloupci histogramu.
	 */
	public void setBarMargin(int value) {
		barMargin = value;
		repaint();
	}
	
	/**
	 * Ziskani sirky mezery mezi sloupci histogramu.
	 */
	public int getBarMargin() {
		return barMargin;
	}
	
	
	/** Vykresli graficky histogram. */
	private void paintHistogram(Graphics g) {
		Graphics2D g2d = (Graphics2D) g;
		
		if (histogram == null) return;
		
		int width = getWidth();
		int height = getHeight();
		int axisBarMargin = margin + 1;
		// Leaves 10% headroom above the tallest bar. With a plot height of 220 px and a maximum
		// count of 10, barTick = 220 / 11 = 20 px per unit, so the tallest bar is 200 px.
		float maxBarHeightInPercent = 1.10f;
		
		int[] histogramArray = histogram.getHistogram();
		
		// Maximalni hodnota histogramu
		int maxHistogramValue = 1;
		// Starting at 1 rather than 0 keeps barTick finite when every count is zero.
		for (int i = 0; i < histogramArray.length; i++)
			if (histogramArray[i] > maxHistogramValue) 
				maxHistogramValue = histogramArray[i];
		
		// Potrebna sirka pro hodnoty os
		FontMetrics fm = g2d.getFontMetrics();
		// The extra "0" reserves one more digit than the largest count, so y labels fit left of
		// the axis.
		int xTextMargin = fm.stringWidth(maxHistogramValue + "0"); 
		// Space below the plot for the rotated x labels, sized from a value one group past the
		// last bar start, plus a digit.
		int yTextMargin = fm.stringWidth((histogramArray.length * histogram.getK()) + "0");
		int textHeight = fm.getAscent();

		width -= 2 * margin;
		height -= 2 * margin;
		int x = margin;
		
		if (showAxisAndValues) {
			x += axisBarMargin + xTextMargin;
			height -= axisBarMargin + yTextMargin;
			width -= axisBarMargin + xTextMargin;
		}
		
		// velikost sloupce
		int barWidth = (width - barMargin * (histogramArray.length - 1)) / histogramArray.length;
		float barTick = height / (maxHistogramValue * maxBarHeightInPercent);
		
		// vykresleni sloupcu
		for (int i = 0; i < histogramArray.length; i++) {
			int barHeight = (int) (barTick * histogramArray[i]);
			
			g2d.setColor(barColor);
			// Bars grow upward from the bottom edge of the plot area.
			g2d.fillRect(x, margin + (height - barHeight), barWidth, barHeight);
						
			x += barWidth + barMargin;
		}
		
		if (showAxisAndValues) {
			// osy
			width = getWidth();
			height = getHeight();
			width -= 2 * margin + xTextMargin;
			height -= 2 * margin + yTextMargin;
			
			// pocatek os
			g2d.setColor(Color.black);
			g2d.drawLine(margin + xTextMargin, margin, margin + xTextMargin, height + margin);
			g2d.drawLine(margin + xTextMargin, height + margin, width + margin + xTextMargin, height + margin);
				
			
			int axisTickLength = 6;
			// Caps the tick to fit the gap between axis and bars. With margin 4 the cap is 9, so
			// length 6 and start (9 - 6) / 2 = 1.
			if (2 * axisBarMargin - 1 < axisTickLength) axisTickLength = 2 * axisBarMargin - 1;
			int axisTickStart = (2 * axisBarMargin - 1 - axisTickLength) / 2; 

			String value = "";
			// vypis osy y
			for (int pos_y = height + margin; pos_y > margin; pos_y -= 20) {
				// zacatek tickmarksu
				g2d.drawLine(axisTickStart + xTextMargin, pos_y, axisTickStart + axisTickLength + xTextMargin, pos_y);
			
				// Converts the pixel distance from the axis back to a count, one tick every 20 px.
				value = (int)((height + margin - pos_y) * (1 / barTick)) + "";
				
				// vypis hodnoty osy y
				g2d.drawString(value, xTextMargin - g2d.getFontMetrics().stringWidth(value), pos_y + textHeight/2);
			}
			
			int ypos = 0, xpos = 0;			
			x = margin + xTextMargin + axisBarMargin + barWidth / 2;
				
			// vypis osy x (popisky otocene o 90 stupnu)
			for (int i = 0; i < histogramArray.length; i++) {
				g2d.drawLine(x, height + 2*margin - axisTickStart, x, height + 2*margin - axisTickStart - axisTickLength);
				value = i * histogram.getK() + "";
				ypos = height + 2*margin + g2d.getFontMetrics().stringWidth(value);
				xpos = x + textHeight / 2;
				g2d.rotate(-Math.PI/2, xpos, ypos);
				g2d.drawString(value, xpos, ypos);
				// Undoes the rotation so later ticks are drawn unrotated.
				g2d.rotate(Math.PI/2, xpos, ypos);
				
				x += barWidth + barMargin;
			}
		}

	}	
		
}
