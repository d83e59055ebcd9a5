/*
 * Fills a grid with the home menu labels. In onCreate, on the main thread, it reads all rows
 * through HomeScreenTableDAO from DBHandler's database handle 0. It copies each label in the order
 * returned and binds the list with the platform's one-line text layout.
 */
package com.nortevia.beyond2.engineer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.nortevia.beyond.dao.HomeScreenTableDAO;
import com.nortevia.beyond.dbframework.DBHandler;
import com.nortevia.beyond.dto.HomeScreenTableDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The home menu: the label of each home_screen_table row in a grid.
 */
public class HomeGridScreen extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_grid_screen);
		List<String> labels = new ArrayList<String>();
		for (HomeScreenTableDTO menu : HomeScreenTableDAO.getInstance()
				.getRecords(DBHandler.getInstance(this).getDBObject(0)))
		{
			labels.add(menu.getMenu_lable());
		}
		GridView grid = (GridView) findViewById(R.id.home_grid);
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
	}
}
