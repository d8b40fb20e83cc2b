package app.data;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StatusMapperTest {

    @Test
    public void zeroIsOkPositiveSoftNegativeOrMissingHard() {
        assertEquals(DataManager.LoadStatus.OK, StatusMapper.toStatus(0));
        assertEquals(DataManager.LoadStatus.SOFT_FAILURE, StatusMapper.toStatus(3));
        assertEquals(DataManager.LoadStatus.HARD_FAILURE, StatusMapper.toStatus(-1));
        assertEquals(DataManager.LoadStatus.HARD_FAILURE, StatusMapper.toStatus(null));
    }
}
