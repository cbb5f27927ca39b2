/*
 * Keeps an ordered list of favourite spaces, writes it through the inherited save after every add
 * or removal, and tells an optional listener about each change. A space can be added directly or
 * by id, in which case it is looked up in the ResultSet currently held by DataModel. Ids are kept
 * unique because an add whose id is already present returns early. When a save fails, a warning is
 * logged, the in-memory change is kept and the listener is still notified. init loads the stored
 * list, and a failed load is only logged.
 */
package com.quavirel.data.user;

import android.content.Context;

import com.quavirel.DataModel;
import com.quavirel.Favourite;
import com.quavirel.Logger;
import com.quavirel.data.Saveable;
import com.quavirel.engine.datasets.MapSpace;
import com.quavirel.engine.datasets.ResultSet;
import com.quavirel.engine.datasets.Space;

import java.io.IOException;
import java.util.ArrayList;

public class Favourites extends Saveable
{

    public Favourites(Context context)
    {
        super(context);
    }

    /**
     * Entries stay in insertion order, and get, GetNames, remove(int) and getIndexForFavourite all
     * use positions in this order.
     */
    private ArrayList<Favourite> mFavourites = new ArrayList<Favourite>();
    /**
     * Transient, so serializers that honour the modifier leave it out; while it is null, changes
     * are not reported.
     */
    private transient FavouritesActionListener mListener;

    public int Count() { return mFavourites.size(); }
    public void setFavouritesActionListener(FavouritesActionListener listener) {mListener = listener;}
    public void add(Space space)
    {
        // Linear scan by id; on a duplicate the method returns before saving or notifying.
        for (Favourite fav : mFavourites) {
            if (fav.mId == space.getId()) return;
        }

        Favourite fav = new Favourite(space);
        mFavourites.add(fav);
        // The new entry remains in the list even if this save throws.
        try
        {
            save();
        }
        catch (IOException e)
        {
            Logger.warning("unable to save favourites");
        }
        if (mListener != null)
            mListener.onAdd(fav);
    }

    /**
     * Add a {@code Favourite} to the favourites datastore.
     * Pulls the {@code Space}'s data from the ResultSet
     * @param id space id
     * @return false if there is no result set or the space is not in it, true otherwise
     */
    public boolean addById(int id) {
        ResultSet results = DataModel.getResultSet();
        // Without a loaded result set there is no space data to build the Favourite from.
        if (results == null) return false;

        MapSpace space = results.getSpace(id);
        if (space == null) return false;

        add(space);
        return true;
    }

    public void remove(Space space)
    {
        removeById(space.getId());
    }

    /**
     * Only the first entry with the id is removed, and an unknown id does nothing at all: no save
     * and no callback.
     */
    public void removeById(int id) {
        Favourite fav = null;
        for (Favourite f : mFavourites) {
            if (f.mId == id) {
                fav = f;
                break;
            }
        }
        if (fav == null) return;
        remove(fav);
    }

    public void remove(int index) {
        // Indexes past the last entry are ignored without saving or notifying.
        if (index > mFavourites.size() -1) return;
        remove(mFavourites.get(index));
    }

    public void remove(int index, boolean silent) {
        if (index > mFavourites.size() -1) return;
        remove(mFavourites.get(index), silent);
    }

    public void remove(Favourite space) { remove(space, false); }

    /**
     * silent only suppresses onRemoved; the save still runs, even when the Favourite was not in
     * the list.
     */
    public void remove(Favourite space, boolean silent)
    {
        mFavourites.remove(space);
        try
        {
            save();
        }
        catch (IOException e)
        {
            Logger.warning("unable to save favourites");
        }
        if (!silent) {
            if (mListener != null)
                mListener.onRemoved(space);
        }
    }

    public String[] GetNames()
    {
        ArrayList<String> names = new ArrayList<String>();

        for (Favourite fav : mFavourites)
            names.add(fav.mName + ", " + fav.mCity);

        String[] array = new String[names.size()];
        names.toArray(array);
        return array;
    }

    public Favourite get(int index)
    {
        return mFavourites.get(index);
    }

    public boolean isFavourite(int id) {
        for (Favourite f : mFavourites) {
            if (f.mId == id) return true;
        }
        return false;
    }

    /**
     * Find the index of an existing Favourite and return its index
     * @param favourite the favourite to look up by id
     * @return -1 if not found, otherwise a list index
     */
    public int getIndexForFavourite(Favourite favourite) {

        if (favourite == null) return -1;

        for (int i = 0; i < mFavourites.size(); i++) {
            // Matches by id, so a different Favourite object with the same id still yields its
            // position.
            if (mFavourites.get(i).mId.equals(favourite.mId)) return i;
        }

        return -1;
    }

    public interface FavouritesActionListener {
        void onAdd(Favourite newFav);
        void onRemoved(Favourite removed);
    }

    protected void init() {
        try {
            // A failed load is logged at debug level only, and the list keeps whatever it held
            // before, which is empty for a new instance.
            load();
        } catch (IOException e) {
            Logger.debug("Unable to load " + getClass().getName());
        }
    }

    @Override
    public void save() throws IOException {
        super.save();
    }

    @Override
    public void load() throws IOException {
        super.load();
    }
}
