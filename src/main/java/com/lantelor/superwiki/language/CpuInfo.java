/*
 * Reads the kernel's CPU description file line by line into one string, with each line ending in a
 * newline.
 */
package com.lantelor.superwiki.language;

import java.io.BufferedReader;
import java.io.FileReader;

class CpuInfo {

	/**
	 * The text of /proc/cpuinfo, or "" when it cannot be read.
	 */
	static String getCpuInfo() {
		StringBuilder sb = new StringBuilder();
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line).append('\n');
			}
			reader.close();
		} catch (Exception ex) {
			// A failure at any point, even after some lines were read, gives "" rather than
			// partial text.
			return "";
		}
		return sb.toString();
	}
}
