/*
 * Fetches the store page for a package with three-second connect and read limits, reads it as
 * UTF-8 and returns the pattern's first match; any exception, such as a timeout or an error
 * status, yields null.
 */
package com.welvenor.bririvo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Reads the version that the market's page of a package shows; null when it can't. */
public class MarketVersionChecker {
	private static final String MARKET_URL = "https://play.google.com/store/apps/details?id=";
	/**
	 * Group 1 is the first run of characters that are neither blank nor '<' right after the
	 * softwareVersion attribute's '>', so '> 1.2.3 <' yields 1.2.3, while a value with an inner
	 * space such as '1.2 beta' fails at that spot.
	 */
	private static final Pattern VERSION_PATTERN = Pattern.compile("itemprop=\"softwareVersion\">\\s*([^<\\s]+)\\s*<");

	public String getMarketVersionFast(String packageName) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(MARKET_URL + packageName).openConnection();
			try {
				connection.setConnectTimeout(3000);
				connection.setReadTimeout(3000);
				BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
				StringBuilder page = new StringBuilder();
				try {
					String line;
					while ((line = reader.readLine()) != null) {
						page.append(line);
					}
				} finally {
					reader.close();
				}
				Matcher matcher = VERSION_PATTERN.matcher(page);
				return matcher.find() ? matcher.group(1) : null;
			} finally {
				connection.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
