/*
 * Runs CreateEmailRequest.main end to end against a fresh in-memory database and checks the rows
 * it writes to the queue and attachment tables and the messages it logs. Before each test a
 * connection loads schema.sql, seeds one lookup row that gives email type 1 a retry limit of 3,
 * and attaches a log4j appender that copies log output into a string. After each test the appender
 * is removed and the connection closed. Failure cases assert that no rows remain and that the log
 * names the class and method where the error arose.
 */
package com.wb.email.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wb.email.utils.LogClass;

import java.io.File;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.h2.tools.RunScript;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CreateEmailRequestTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private Connection con;
	private StringWriter log = new StringWriter();
	/**
	 * SimpleLayout writes each event as "LEVEL - message", so assertions search for substrings
	 * rather than whole lines.
	 */
	private WriterAppender appender = new WriterAppender(new SimpleLayout(), log);

	@Before
	public void createDatabase() throws Exception {
		con = DriverManager.getConnection("jdbc:db2standin:mem:emailtest", "sa", "");
		RunScript.execute(con, new InputStreamReader(
				getClass().getClassLoader().getResourceAsStream("schema.sql"), StandardCharsets.UTF_8));
		con.createStatement().executeUpdate(
				"INSERT INTO COMMON.LOOKUP_EMAIL_MASTER (EMAIL_TYPE_ID, MAX_RETRY_CNT) VALUES (1, 3)");
		// The logger name is LogClass's toString, "class " prefix included, so only a logger
		// fetched by that exact string feeds this writer.
		Logger.getLogger(LogClass.class.toString()).addAppender(appender);
	}

	@After
	public void dropDatabase() throws Exception {
		// Without removal, appenders from earlier tests would stay on the shared logger and keep
		// writing into their old writers.
		Logger.getLogger(LogClass.class.toString()).removeAppender(appender);
		con.close();
	}

	private File file(String name, String contents) throws Exception {
		File file = folder.newFile(name);
		Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private int count(String table) throws Exception {
		// COUNT(*) always returns one row, so the single next() cannot fail.
		ResultSet rs = con.createStatement().executeQuery("SELECT COUNT(*) FROM " + table);
		rs.next();
		return rs.getInt(1);
	}

	@Test
	public void queuesEmailWithItsAttachments() throws Exception {
		File notes = file("notes.txt", "first attachment");
		File report = file("report.csv", "a,b\n1,2\n");

		// Arguments run in this order: email type, subject, body, user id, properties file, To,
		// Cc, then any number of attachment paths. The user id 42 shows up later as CREATED_ID and
		// LST_UPDT_ID.
		CreateEmailRequest.main(new String[] { "1", "Monthly report", "See attached.", "42", "test-db.properties",
				"to@example.com", "cc@example.com", notes.getPath(), report.getPath() });

		ResultSet rs = con.createStatement().executeQuery("SELECT EMAIL_ID, EMAIL_TYPE_ID, EMAIL_SUBJECT, "
				+ "EMAIL_BODY, RETRY_CNT, STATUS_CD, COMMENTS, DYN_EMAIL_TO_RECIPIENTS, DYN_EMAIL_CC_RECIPIENTS, "
				+ "CREATED_ID, LST_UPDT_ID FROM COMMON.EMAIL_QUEUE");
		assertTrue(rs.next());
		// The id is 1 because this is the first value drawn from the sequence in a freshly built
		// schema.
		assertEquals(1, rs.getInt(1));
		assertEquals(1, rs.getLong(2));
		assertEquals("Monthly report", rs.getString(3));
		assertEquals("See attached.", rs.getString(4));
		// Email type 1 was seeded with MAX_RETRY_CNT 3 in createDatabase, and the queued row
		// carries that limit as its RETRY_CNT.
		assertEquals(3, rs.getInt(5));
		assertEquals("NOT SENT", rs.getString(6));
		assertEquals("NOT PROCESSED", rs.getString(7));
		assertEquals("to@example.com", rs.getString(8));
		assertEquals("cc@example.com", rs.getString(9));
		assertEquals(42, rs.getLong(10));
		assertEquals(42, rs.getLong(11));
		assertFalse(rs.next());

		rs = con.createStatement().executeQuery("SELECT EMAIL_ID, ATTACHMENT_NAME, ATTACHMENT_BLOB, CREATED_ID "
				+ "FROM COMMON.EMAIL_ATTACHMENTS ORDER BY ATTACHMENT_NAME");
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		assertEquals("notes.txt", rs.getString(2));
		assertArrayEquals(Files.readAllBytes(notes.toPath()), rs.getBytes(3));
		assertEquals(42, rs.getLong(4));
		assertTrue(rs.next());
		assertEquals(1, rs.getInt(1));
		assertEquals("report.csv", rs.getString(2));
		assertArrayEquals(Files.readAllBytes(report.toPath()), rs.getBytes(3));
		assertFalse(rs.next());
	}

	@Test
	public void missingAttachmentIsLoggedAndNothingIsQueued() throws Exception {
		File notes = file("notes.txt", "first attachment");

		CreateEmailRequest.main(new String[] { "1", "s", "b", "42", "test-db.properties", "to@example.com",
				"cc@example.com", notes.getPath(), new File(folder.getRoot(), "missing.txt").getPath() });

		// The first attachment exists, yet neither table gains a row, so the missing second file
		// stops the whole request.
		assertEquals(0, count("COMMON.EMAIL_QUEUE"));
		assertEquals(0, count("COMMON.EMAIL_ATTACHMENTS"));
		assertTrue(log.toString(), log.toString().contains(
				"Class: com.wb.email.common.CreateEmailRequest Method: createEmailValues Error Message: "));
		assertTrue(log.toString(), log.toString().contains("missing.txt"));
	}

	@Test
	public void unknownEmailTypeIsRolledBack() throws Exception {
		// Type 9 has no lookup row, so the request fails inside CreateEmailDAO and leaves both
		// tables empty.
		CreateEmailRequest.main(new String[] { "9", "s", "b", "42", "test-db.properties", "to@example.com",
				"cc@example.com", file("notes.txt", "first attachment").getPath() });

		assertEquals(0, count("COMMON.EMAIL_QUEUE"));
		assertEquals(0, count("COMMON.EMAIL_ATTACHMENTS"));
		assertTrue(log.toString(), log.toString().contains(
				"Class: com.wb.email.dao.CreateEmailDAO Method: createMailRequest Error Message: "));
	}

	@Test
	public void statementThatCannotBePreparedIsLoggedAndRolledBack() throws Exception {
		String[] args = { "1", "s", "b", "42", "test-db.properties", "to@example.com", "cc@example.com",
				file("notes.txt", "first attachment").getPath() };

		// Each drop breaks one more object, so each successive run fails at an earlier step and
		// logs a different method.
		con.createStatement().executeUpdate("DROP TABLE COMMON.EMAIL_ATTACHMENTS");
		CreateEmailRequest.main(args);
		assertEquals(0, count("COMMON.EMAIL_QUEUE"));
		assertTrue(log.toString(), log.toString().contains("Class: com.wb.email.dao.AddAttachmentDAO Method: addAttachment"));

		con.createStatement().executeUpdate("DROP TABLE COMMON.EMAIL_QUEUE");
		CreateEmailRequest.main(args);
		assertTrue(log.toString(), log.toString().contains("Class: com.wb.email.dao.CreateEmailDAO Method: createMailRequest"));

		con.createStatement().executeUpdate("DROP SEQUENCE SEQ_EMAIL_ID");
		CreateEmailRequest.main(args);
		assertTrue(log.toString(), log.toString().contains("Class: com.wb.email.dao.CreateEmailDAO Method: getNextSeqNumber"));
	}

	@Test
	public void tooFewArgumentsAreLoggedAndEndTheProgram() throws Exception {
		// Main runs in a separate JVM, so ending the program cannot end the test runner. Merging
		// stderr into stdout lets one stream capture the message wherever it is printed.
		Process child = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), CreateEmailRequest.class.getName(),
				"1", "s", "b", "42", "test-db.properties", "to@example.com").redirectErrorStream(true).start();
		// The output is read to the end before waitFor, so the child never blocks on a full pipe.
		String output = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);

		assertEquals(0, child.waitFor());
		assertTrue(output, output.contains(
				"Aborting due to insufficient number of parameters. A minimum of 5 parameters are expected. Only 6 are passed now."));
	}
}
