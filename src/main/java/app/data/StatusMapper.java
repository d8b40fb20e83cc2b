/*
 * Null or negative codes map to HARD_FAILURE, positive ones to SOFT_FAILURE and zero to OK.
 */
package app.data;

public final class StatusMapper {

  public static final DataManager.LoadStatus toStatus(Integer code) {
    return code == null || code < 0 ? DataManager.LoadStatus.HARD_FAILURE
        : code > 0 ? DataManager.LoadStatus.SOFT_FAILURE : DataManager.LoadStatus.OK;
  }
}
