/*
 * Runs Example.main with System.out redirected into a buffer, then checks that the printed output
 * holds the role row, the password-expiry line and the locale line.
 */
package it.smi.authentication;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class ExampleTest {

	@Test
	void examplePrintsTheOperatorsRolesPasswordAndLocale() {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The PrintStream flushes automatically, so everything main printed is in the buffer
		// before it is read.
		System.setOut(new PrintStream(printed, true));
		try {
			Example.main(new String[0]);
		} finally {
			// Restoring the console in finally keeps later tests printing normally even if main
			// throws.
			System.setOut(console);
		}
		String output = printed.toString();
		assertTrue(output.contains("[Production (PROD) <-> Mario Rossi (MROSSI) <-> Head office (C01) <-> Admin (ADM)]"), output);
		assertTrue(output.contains("Password expired: false"), output);
		assertTrue(output.contains("Locale of ITA: it_IT"), output);
	}
}
