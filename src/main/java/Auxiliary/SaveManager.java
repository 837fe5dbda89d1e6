/*
 * Persists five GameState fields in record 1 of one named record store and reads them back in the
 * same order. saveGame serializes the fields with a DataOutputStream into a byte array, then adds
 * the record if none was ever added or overwrites record 1 otherwise. loadGame reads record 1 and
 * assigns the fields in the order they were written. Both methods swallow record-store and I/O
 * failures and close the store in finally whenever it was opened.
 */
package Auxiliary;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import Global.GameState;

public final class SaveManager {
    public static void saveGame(){
        RecordStore recordStore = null;

        try {
            recordStore = RecordStore.openRecordStore("SexHuntRMS",
                                                      true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            DataOutputStream daos = new DataOutputStream(baos);
            
            try
            {
                daos.writeBoolean(GameState.gameWon);
                daos.writeInt(GameState.language);
                daos.writeInt(GameState.difficulty);
                daos.writeInt(GameState.sound);
                daos.writeBoolean(GameState.needsRedraw);
                // Closing the data stream before toByteArray ensures every written value is in
                // baos.
                daos.close();
            }
            catch (IOException ex){}

            byte[] buffer = baos.toByteArray();

            int nextId = 0;
            // getNextRecordID is 1 only while no record has ever been added, so the first save
            // creates record 1 and later saves overwrite it.
            nextId = recordStore.getNextRecordID();
            if (nextId == 1)
            {
                recordStore.addRecord(buffer, 0, buffer.length);
            }
            else
            {
                recordStore.setRecord(1, buffer, 0, buffer.length);
            }

        }
        catch (RecordStoreException ex){}
        finally
        {
            if (recordStore != null)
            {
                try
                {
                    recordStore.closeRecordStore();
                }
                catch (Exception ex){}
            }
        }
    }
    
    public static void loadGame(){
        RecordStore recordStore = null;
        try
        {
            recordStore = RecordStore.openRecordStore("SexHuntRMS",
                                                      true);

            // When the store has no record 1, getRecord throws InvalidRecordIDException, which is
            // a RecordStoreException, so the GameState fields keep their current values.
            byte[] data = recordStore.getRecord(1);

            ByteArrayInputStream bais =
              new ByteArrayInputStream( data );

            DataInputStream dais = new DataInputStream( bais );

            try
            {
                
                // The reads must match saveGame's write order (boolean, three ints, boolean), so a
                // format change must be made in both methods together.
                GameState.gameWon = dais.readBoolean();
                GameState.language = dais.readInt();
                GameState.difficulty = dais.readInt();
                GameState.sound = dais.readInt();
                GameState.needsRedraw = dais.readBoolean();
                
                dais.close();
                
            }
            catch (IOException ex){}
        }
        catch (RecordStoreException ex){}
        finally
        {
            if (recordStore != null)
            {
                try
                {
                    recordStore.closeRecordStore();
                }
                catch (Exception ex){}
            }
        }
    }
    
}
