/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package lorbelia.solutions;

public final class Manifest {

  public final static class permission {
    public static final String C2D_MESSAGE = "lorbelia.solutions.permission.C2D_MESSAGE";
  }
}
