/*
 * Tests ActionUtil.runAs with both action types, checking that each action sees the shared Subject
 * as current, and that a checked exception reaches the caller inside exactly one
 * PrivilegedActionException.
 */
package com.garvanix.limit;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

import org.junit.Test;

public class ActionUtilTest {

	/**
	 * JUnit creates a new test object per method, so each test gets its own empty Subject;
	 * assertSame checks identity.
	 */
	private final Subject subject = new Subject();

	@Test
	public void runsActionAsSubject() {

		assertSame(subject, ActionUtil.runAs(subject, new PrivilegedAction<Subject>() {

			public Subject run() {

				return Subject.getSubject(AccessController.getContext());
			}
		}));
	}

	@Test
	public void runsExceptionActionAsSubject() throws Exception {

		assertSame(subject, ActionUtil.runAs(subject, new PrivilegedExceptionAction<Subject>() {

			public Subject run() {

				return Subject.getSubject(AccessController.getContext());
			}
		}));
	}

	@Test
	public void wrapsCheckedExceptionOnce() throws Exception {

		final IOException gone = new IOException("disk gone");
		try {
			ActionUtil.runAs(subject, new PrivilegedExceptionAction<Object>() {

				public Object run() throws IOException {

					throw gone;
				}
			});
			// Reached only if runAs returns normally.
			fail();
		} catch (PrivilegedActionException e) {
			// The wrapped exception must be the original IOException, not a second wrapper around
			// it.
			assertSame(gone, e.getException());
		}
	}
}
