-- BeyondDB.sqlite as SeachJobApplication creates it on first start: schema and defaults.
CREATE TABLE genral_setting_table (_id integer primary key autoincrement, name text, value text);
INSERT INTO genral_setting_table (name, value) VALUES ('top_bar_color', '#1F3A5F');
INSERT INTO genral_setting_table (name, value) VALUES ('top_bar_text_color', '#FFFFFF');
INSERT INTO genral_setting_table (name, value) VALUES ('theme_font_color', '#333333');
CREATE TABLE attribute_table (atrrID integer primary key autoincrement, screenID integer, name text, value text);
INSERT INTO attribute_table (screenID, name, value) VALUES (19, 'HEADING_TXT', 'Choose Category');
INSERT INTO attribute_table (screenID, name, value) VALUES (19, 'HOME_BUTTON', 'true');
CREATE TABLE Alert_Table (_id integer primary key autoincrement, Key text, Location text, JobCount text, Date text, Alert text, AlertID text, IndustryID text, record_id text);
CREATE TABLE History (HistoryID integer primary key autoincrement, Key text, Location text, JobCount text, Date text, Alert text, AlertID text, IndustyID text);
CREATE TABLE SavedJob (JobTitle text, JobID text, JobLocation text, company text, JobURL text, Latitude text, Longitude text);
