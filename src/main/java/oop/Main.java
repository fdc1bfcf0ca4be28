package oop;

import javax.swing.SwingUtilities;

import oop.prezentacni.MainWindow;

/**
 * @file Main
 * @brief Spousti program: vytvori a zobrazi hlavni okno ve vlakne Swingu.
 */
public class Main {

	public static void main(String[] args) {
		SwingUtilities.invokeLater(() -> new MainWindow().setVisible(true));
	}
}
