package com.torneza.hypnotizer.hypnotizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.WallpaperService;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomWallpaperTest
{
  @Test
  public void isOfferedAsALiveWallpaper() throws Exception
  {
    Context context=RuntimeEnvironment.getApplication();
    PackageManager pm=context.getPackageManager();
    List<ResolveInfo> services=pm.queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE),PackageManager.GET_META_DATA);
    WallpaperInfo info=new WallpaperInfo(context,services.get(0));

    assertEquals(1,services.size());
    assertEquals(CustomWallpaper.class.getName(),info.getServiceName());
    assertEquals(Manifest.permission.BIND_WALLPAPER,info.getServiceInfo().permission);
    assertNotNull(info.loadThumbnail(pm));
    assertEquals(context.getString(R.string.appAuthor),info.loadAuthor(pm));
    assertEquals(context.getString(R.string.appDescription),info.loadDescription(pm));
    assertEquals(context.getString(R.string.appName),info.loadLabel(pm));
  }
}
