/*
 * DEMO carries the path prefix "demo/"; REAL_USER leaves pathPrefix null.
 */
package app.data;

public enum ServerMode {

  DEMO("demo/"),
  REAL_USER;

  public final String pathPrefix;

  ServerMode() {
    pathPrefix = null;
  }

  ServerMode(String pathPrefix) {
    this.pathPrefix = pathPrefix;
  }
}
