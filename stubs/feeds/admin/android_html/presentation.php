<html><head><meta charset="UTF-8"><title>Présentation</title></head>
<body><h1>TStart 2013</h1><p>TStart accompagne les jeunes startups : un concours, des bootcamps dans trois villes et une finale de pitchs.</p></body></html>
