import static org.junit.Assert.assertEquals;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

/** The game as MicroEmulator starts it: loading, the seeded records store, the sound prompt. */
public class StartTest {
	@BeforeClass
	public static void start() throws Exception {
		Phone.start();
	}

	@Test
	public void firstStartSeedsTheRecordsStore() throws Exception {
		Phone.await("GameCanvas", "screenState", 1, 20000);
		Thread.sleep(500);
		String[] names = (String[]) Phone.get("GameCanvas", "recordWins");
		assertEquals(4, ((Number) Phone.get("GameCanvas", "recordCount")).intValue());
		String[] stores = RecordStore.listRecordStores();
		assertEquals(1, stores.length);
		RecordStore store = RecordStore.openRecordStore(stores[0], false);
		assertEquals(4, store.getNumRecords());
		assertEquals("PAM;0;0;", new String(store.getRecord(1)).substring(0, 8));
		store.closeRecordStore();
	}
}
