/*
 * Builds a Subject from command-line X.500 names, runs an action through ActionUtil.runAs and
 * prints the subject that action finds as current.
 */
import java.security.AccessController;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;
import javax.security.auth.x500.X500Principal;

import com.garvanix.limit.ActionUtil;

public class RunAs {

	public static void main(String[] args) {

		Subject subject = new Subject();
		for (String name : args) {
			// A malformed distinguished name makes X500Principal throw IllegalArgumentException.
			subject.getPrincipals().add(new X500Principal(name));
		}
		System.out.println(ActionUtil.runAs(subject, new PrivilegedAction<Subject>() {

			public Subject run() {

				return Subject.getSubject(AccessController.getContext());
			}
		}));
	}
}
