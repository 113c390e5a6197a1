/*
 * Android service that runs one file download at a time on the AsyncTask thread pool and reports
 * its progress. download starts a new FileDownloadTask only when none is active. getState maps the
 * task's AsyncTask status to a DownloadState, and the byte counters pass straight through to the
 * task. Clients reach these calls through the DownloadBinder returned by onBind.
 */
package dk.pelvovia.cobralib.update;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import unnamed.DownloadException;
import unnamed.DownloadBinder;
import unnamed.FileDownloadTask;
import unnamed.Downloader;
import unnamed.DownloadState;

/**
 * A service for downloading of files. Context and asynchrony is
 * handled in the service instance.
 *
 */
public class DownloaderService extends Service implements Downloader
{
	// ----------------------------------------
	// Class constants 
	// ----------------------------------------
	
	private static final String TAG = DownloaderService.class.getSimpleName();
	
	// ----------------------------------------
	// Instance variables
	// ----------------------------------------
	
	private FileDownloadTask task;

	// ----------------------------------------
	// Getters/Setters 
	// ----------------------------------------

	public static String getTag() 
	{
		return TAG;
	}
	
	// ----------------------------------------
	// Instance methods 
	// ----------------------------------------
	
	public DownloadBinder createBinder(Intent intent)
	{
		return new DownloadBinder(this);
	}

	// ----------------------------------------
	// Interface methods 
	// ----------------------------------------

	@Override
	public DownloadState getState()
	{
		// No task yet maps to Idle, RUNNING to Downloading and FINISHED to Done; the remaining
		// status, PENDING, is reported as Error.
		if (this.task == null)
		{
			return DownloadState.Idle;
		}
		else if (this.task.getStatus() == AsyncTask.Status.RUNNING)
		{
			return DownloadState.Downloading;
		}
		else if (this.task.getStatus() == AsyncTask.Status.FINISHED)
		{
			return DownloadState.Done;
		}
		else
		{
			return DownloadState.Error;
		}
	}

	@Override
	public void download(String url, String dest)
		throws DownloadException
	{
		// A pending or running task blocks a new download. A finished one is replaced by a fresh
		// task, because an AsyncTask can execute only once.
		if (this.task != null && this.task.getStatus() != AsyncTask.Status.FINISHED)
		{
			throw new DownloadException();
		}
		else
		{
			this.task = new FileDownloadTask();
			this.task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url, dest);
		}
	}

	@Override
	public int getDownloadedBytes()
	{
		// -1 means no download has been started yet; getContentLength returns the same -1 in that
		// case.
		if (this.task == null)
		{
			return -1;
		}
		else
		{
			return this.task.getDownloadedBytes();
		}
	}

	@Override
	public int getContentLength()
	{
		if (this.task == null)
		{
			return -1;
		}
		else
		{
			return this.task.getContentLength();
		}
	}

	// ----------------------------------------
	// Android Service
	// ----------------------------------------

	@Override
	public IBinder onBind(Intent intent)
	{
		return createBinder(intent);
	}
}
