{"video":[
{"id":"1","title":"TStart 2013 : la finale des pitchs","image":"http://portal.example/images/video1.png","link":"http://portal.example/admin/android_html/video.php?id=1"},
{"id":"2","title":"Bootcamp d'Oran : paroles de mentors","image":"http://portal.example/images/video2.png","link":"http://portal.example/admin/android_html/video.php?id=2"}
]}
