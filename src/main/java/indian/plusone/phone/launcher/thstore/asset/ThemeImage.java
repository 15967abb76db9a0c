package indian.plusone.phone.launcher.thstore.asset;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThemeImage{
	/**
	 * Returns 0 when both lookups fail, and loadData treats 0 as not found.
	 */
	public static int getIdentifier(final Resources resources, final String name, final String type, final String packageName) {
		int id = resources.getIdentifier(name, type, packageName);
		if (id == 0) {
			// Retry with the fully qualified "package:type/name" form
			final String where = packageName+":"+type+"/"+name;
			id = resources.getIdentifier(where, null,null);
		}
		return id;
	}


	public static class ThemeAssetUri implements ThemeUri {
		final Uri uri;
		public ThemeAssetUri(String packageName, String query) {
			// The fetcher later reads packageName back through getHost and the name through
			// getQuery.
			uri = Uri.parse("asset://" + packageName + "?"+ query);

		}
		@Override
		public Uri getUri() {
			return uri;
		}
	}
	public static class ThemeResUri implements ThemeUri {
		final Uri uri;
		public ThemeResUri(String packageName, String query) {
			uri = Uri.parse("resource://" + packageName + "?"+ query);
		}

		@Override
		public Uri getUri() {
			return uri;
		}
	}
	public interface ThemeUri {
		Uri getUri();
	}
	static final class ThemeUriModelLoader implements ModelLoader<ThemeUri, InputStream> {
		private Context context;
		ThemeUriModelLoader(Context context) {
			this.context = context;
		}
		@Override
		public DataFetcher<InputStream> getResourceFetcher(final ThemeUri model, int width, int height) {
			// Width and height are ignored, and each request gets a new fetcher that holds its own
			// stream.
			return new ThemeUriFetcher(context, model);
		}
	}

	static class ThemeUriFetcher implements DataFetcher<InputStream> {
		private final ThemeUri model;
		private PackageManager manager;
		private InputStream stream;

		ThemeUriFetcher(Context context,final ThemeUri model) {
			this.model = model;
			manager = context.getPackageManager();
		}
		@Override
		public void cleanup() {
			// Glide calls this once the data from loadData is decoded, so the opened stream is closed here.
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
				}
			}
		}
		@Override
		public void cancel() {
		}
		@Override
		public String getId() {
			// Glide uses this id as the cache key, so equal URI strings share cached results.
			return model.getUri().toString();
		}
		@Override
		public InputStream loadData(Priority priority) throws Exception {
			String packageName = model.getUri().getHost();
			Resources res = null;
			try {
				res = manager.getResourcesForApplication(packageName);
				String key = model.getUri().getQuery();
				// The scheme is matched with contains, and "resource" is tested before "asset".
				if(model.getUri().getScheme().contains("resource")) {
					int resID = getIdentifier(res, key, "drawable", packageName);
					if(resID != 0) {
						try {
							// Assigning before returning keeps the stream so that cleanup can
							// close it.
							return stream = res.openRawResource(resID);
						} catch (Exception e) {
						}
					}
				} else if(model.getUri().getScheme().contains("asset")) {
					// Try the plain asset name, then with .webp and .jpg extensions
					try {
						return stream = res.getAssets().open(key);
					} catch (FileNotFoundException e) { }
					try {
						return stream = res.getAssets().open(key+".webp");
					} catch (FileNotFoundException e) { }
					try {
						return stream = res.getAssets().open(key+".jpg");
					} catch (FileNotFoundException e) { }
				}

			} catch (Exception ex) {
				// Any failure here, such as an unknown package, is logged and ends in null. A
				// resource id of 0 or no matching asset also falls through to null.
				Log.e("packag", model.getUri() + " " + ex.getMessage());
				ex.printStackTrace();
			}
			return null;
		}
	}
	public static class ThemeUriModelLoaderFactory implements ModelLoaderFactory<ThemeUri, InputStream> {
		private Context context;
		public ThemeUriModelLoaderFactory(Context context) {
			this.context = context;
		}

		@Override
		public ModelLoader<ThemeUri, InputStream> build(Context context, GenericLoaderFactory factories) {
			// Uses the Context given to the factory's constructor and ignores the one Glide passes
			// in.
			return new ThemeUriModelLoader(this.context);
		}

		@Override
		public void teardown() {
		}
	}
}
