/*
 * Reads and writes travel rows. The listing queries left-join each travel to its expense rows by
 * travelid and group by the travel rowid, so each result row carries one travel plus the sum of
 * its expenses converted by exchange rate; toTravel maps those columns by position into a Travel.
 * getFieldList returns only id and name pairs ordered by latest end. Inserts and updates write the
 * same nine columns from a Travel, and deletes and updates pick the row by its rowid.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.base.BaseDao;

import com.dormevo.nonsync.bean.Field;
import com.dormevo.tvlexpense.bean.Travel;

import java.util.ArrayList;
import java.util.List;

public class TravelDao extends BaseDao {

	/**
	 * toTravel reads these by index, so reordering this array means changing toTravel too. Amount
	 * divides each expense by its rate before summing: expenses of 100 at rate 2 and 30 at rate 1
	 * give 80.
	 */
	private static final String[] TRAVEL_COLUMNS = { "a.rowid as _id", "name",
			"buget", "startdate", "enddate", "starttime", "endtime",
			"sum(b.amount/b.exchrate) as amount", "a.comment", "a.currency",
			"a.color" };

	private static final String[] FIELD_COLUMNS = { "rowid as _id", "name"};
	public TravelDao(SQLiteDatabase db) {
		super(db);
	}

	
	/**
	 * Convert cursor to Travel object.
	 * 
	 * @param c Cursor
	 * @return Travel
	 */
	private Travel toTravel(Cursor c) {
		Travel travel = new Travel();
		// Index 0 is the travel rowid aliased as _id.
		travel.setId(c.getLong(0));
		travel.setName(c.getString(1));
		travel.setBuget(c.getDouble(2));
		travel.setStartDate(c.getString(3));
		travel.setEndDate(c.getString(4));
		travel.setStartTime(c.getString(5));
		travel.setEndTime(c.getString(6));
		travel.setAmount(c.getDouble(7));
        travel.setComment(c.getString(8));
		travel.setCurrency(c.getString(9));
        travel.setColor(c.getInt(10));
		return travel;
	}

	/**
	 * Insert a travel into the database.
	 * 
	 * @param travel travel
	 */
	public void insertTravel(Travel travel) {
		ContentValues dataRow = new ContentValues();
		dataRow.put("name", travel.getName());
		dataRow.put("buget", travel.getBuget());
		// SQLite column names are case-insensitive, so startDate here is the same column as
		// startdate in the queries.
		dataRow.put("startDate", travel.getStartDate());
		dataRow.put("startTime", travel.getStartTime());
		dataRow.put("endDate", travel.getEndDate());
		dataRow.put("endTime", travel.getEndTime());
		dataRow.put("comment", travel.getComment());
		dataRow.put("currency", travel.getCurrency());
        dataRow.put("color", travel.getColor());
		database.insert("travel", null, dataRow);
	}

	/**
	 * Delete a travel from the database.
	 * 
	 * @param id id of the travel
	 */
	public void deleteTravel(long id) {

		// The id is a long, concatenated straight into the rowid condition.
		database.delete("travel", "rowid=" + id, null);
	}

	/**
	 * Retrieves all the travels.
	 * 
	 * @return the list of travels
	 */
	public List<Travel> getTravels(String orderBy) {
		List<Travel> travelList = new ArrayList<Travel>();
		// Grouping by a.rowid yields one row per travel while the sum aggregates its expenses;
		// orderBy is passed as the ORDER BY clause.
		Cursor c = database.query(false, "travel as a left outer join expense as b on a.rowid = b.travelid",
				TRAVEL_COLUMNS, null, null, "a.rowid", null,orderBy , null);
		if (c.moveToFirst()) {
			do {
				// Only rows with a positive _id become Travel objects; any other row is skipped.
				if (c.getLong(0) > 0) {
					travelList.add(this.toTravel(c));
				}
			} while (c.moveToNext());
		}
		c.close();
		return travelList;
	}

	/**
	 * Retrieves the travels matching the given condition.
	 * 
	 * @return the list of travels
	 */
	public List<Travel> getTravelsWhere(String where, String orderBy) {
		List<Travel> travelList = new ArrayList<Travel>();
		// where is used as raw SQL with no bound arguments and is applied before grouping, so it
		// may refer to either table through the a and b aliases.
		Cursor c = database.query(false, "travel as a left outer join expense as b on a.rowid = b.travelid",
				TRAVEL_COLUMNS, where, null, "a.rowid", null, orderBy, null);
		if (c.moveToFirst()) {
			do {
				if (c.getLong(0) > 0) {
					travelList.add(this.toTravel(c));
				}
			} while (c.moveToNext());
		}
		c.close();
		return travelList;
	}

    public List<Field> getFieldList() {
        List<Field> list = new ArrayList<Field>();
        // Newest end date first, with ties broken by end time; no join here, so no amounts are
        // computed.
        Cursor c = database.query(false, "travel", FIELD_COLUMNS, null, null, null, null, "enddate desc, endtime desc", null);
        if (c.moveToFirst()) {
            do {
                Field field=new Field(c.getLong(0),c.getString(1));
                list.add(field);
            } while (c.moveToNext());
        }
        c.close();
        return list;
    }

	/**
	 * Update a travel.
	 * 
	 * @param travel to update
	 * 
	 */
	public void updateTravel(Travel travel) {
		ContentValues args = new ContentValues();
		args.put("name", travel.getName());
		args.put("buget", travel.getBuget());
		args.put("startDate", travel.getStartDate());
		args.put("startTime", travel.getStartTime());
		args.put("endDate", travel.getEndDate());
		args.put("endTime", travel.getEndTime());
		args.put("comment", travel.getComment());
        args.put("currency", travel.getCurrency());
        args.put("color", travel.getColor());

        // Only the row whose rowid equals the travel's id is changed; if none matches, nothing
        // happens.
        database.update("travel", args, "rowid=" + travel.getId(), null);

	}
}
