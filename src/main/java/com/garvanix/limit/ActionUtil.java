package com.garvanix.limit;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class ActionUtil {

	/**
	 * 在给定的Subject的验证模式下运行一个简单Acion
	 * 
	 * @param subject
	 *            要验证的Subject
	 * @param action
	 *            要执行的动作
	 * @return 返回动作最后返回的对象
	 */
	public static final <T> T runAs(final Subject subject,
			final PrivilegedAction<T> action) {

		// Wrapping doAs in doPrivileged lets the doAs permission check pass on this class's own
		// grants, so callers need no AuthPermission for doAs.
		return AccessController.doPrivileged(new PrivilegedAction<T>() {

			public T run() {

				return Subject.doAs(subject, action);
			}
		});
	}

	/**
	 * 在给定的Subject的验证模式下运行一个Action
	 * 
	 * @param subject
	 *            要验证的Subject
	 * @param action
	 *            要执行的动作
	 * @return 返回动作最后返回的对象
	 * @throws Exception
	 */
	public static final Object runAs(final Subject subject,
			final PrivilegedExceptionAction action) throws Exception {

		// The action's checked exception is unwrapped from doAs, so doPrivileged wraps it once.
		return AccessController
				.doPrivileged(new PrivilegedExceptionAction<Object>() {

					public Object run() throws Exception {

						try {
							return Subject.doAs(subject, action);
						} catch (PrivilegedActionException e) {
							throw e.getException();
						}
					}
				});
	}
}
