/*
 * Lists backend environments with numeric ids that are kept in preferences. fromValue turns a
 * stored id back into a constant and falls back to the build's default when no constant matches.
 */
package network;

import app.styleables.BuildFlags;

import java.util.Arrays;
import java.util.Optional;

public enum Environment {
	Plys(1),
	Staging(2),
	Production(3);

	public final int value;

	Environment(int value) {
		this.value = value;
	}

	public static Environment getDefault() {
		return BuildFlags.isProduction() ? Production : Plys;
	}

	public static Environment fromValue(int value) {
		Optional<Environment> match = Arrays.stream(values())
				.filter(env -> Environment.matchesValue(value, env))
				.findFirst();
		// An unknown id, such as 0 or 4, resolves to Production in production builds and to Plys
		// otherwise.
		return match.isPresent() ? match.get() : getDefault();
	}

	public static int indexOf(Environment environment) {
		for (int i = 0; i < Environment.values().length; i++) {
			if (Environment.values()[i].value == environment.value) {
				return i;
			}
		}

		// Not reached for any constant, since each one matches its own value at its own index, so
		// the result equals the constant's position (Plys 0, Staging 1, Production 2).
		return 0;
	}

	private static boolean matchesValue(int value, Environment env) {
		return env.value == value;
	}
}
