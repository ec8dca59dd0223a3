<html><head><meta charset="UTF-8"><title>Vidéo TStart</title></head>
<body><h1>Vidéo TStart</h1><p>Lecteur vidéo de l'événement.</p></body></html>
