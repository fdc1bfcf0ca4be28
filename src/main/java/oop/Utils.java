package oop;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * @file Utils
 * @brief Pomocne funkce: prevod barev na text a zpet, kopie datovych souboru z JAR.
 */
public class Utils {

	/**
	 * Prevede text "#rrggbb" na barvu.
	 */
	public static Color hex2Color(String hex) {
		return Color.decode(hex);
	}

	/**
	 * Prevede barvu na text "#rrggbb", ktery cte hex2Color.
	 */
	public static String color2Hex(Color color) {
		return String.format("#%06x", color.getRGB() & 0xffffff);
	}

	/**
	 * Zkopiruje datovy soubor z JAR do souboru v pracovnim adresari; existujici soubor prepise.
	 * @param resource Jmeno datoveho souboru v koreni JAR.
	 * @param file Cesta k cilovemu souboru.
	 */
	public static void getFileFromJar(String resource, String file) {
		try (InputStream in = Utils.class.getResourceAsStream("/" + resource)) {
			Files.copy(in, Paths.get(file), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
